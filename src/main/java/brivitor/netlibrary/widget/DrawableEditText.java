/*
 * An EditText that treats a release over its right compound drawable as a drop-arrow click,
 * turning off touch-mode focus and notifying a registered listener, while a release elsewhere
 * turns focus back on. Before every touch is dispatched it also tidies the selection: with no
 * selection the cursor moves to the end, and a press that begins while a range is selected sets
 * the same text again.
 */
package brivitor.netlibrary.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class DrawableEditText extends EditText {
    public interface OnDropArrowClickListener {
        void onDropArrowClick();
    }

    private OnDropArrowClickListener onDropArrowClickListener;
    /**
     * Indexes into the four-element array returned by getCompoundDrawables, ordered left, top,
     * right, bottom; only drawableRight is read.
     */
    final int drawableLeft=0;
    final int drawableTop=1;
    final int drawableRight=2;
    final int drawableBottom=3;

    public DrawableEditText(Context context) {
        super(context);
    }

    public DrawableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int selectionStart = getSelectionStart();
        int selectionEnd = getSelectionEnd();
        // A negative start or end means there is no selection, so the selection is set to the text
        // length, which places the cursor after the last character.
        if(selectionStart<0||selectionEnd<0){
            Selection.setSelection(getText(),getText().length());
        }else{
            if(selectionStart!=selectionEnd){
                int actionMasked = event.getActionMasked();
                // Only ACTION_DOWN resets the text, so this happens at most once per gesture
                // rather than on every move.
                if(actionMasked== MotionEvent.ACTION_DOWN){
                    Editable text = getText();
                    setText(null);
                    setText(text);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Drawable drawable = getCompoundDrawables()[drawableRight];
            if (drawable != null) {
                // The hit zone is the drawable's intrinsic width inside the right padding; for
                // example, width 600, padding 20 and drawable 48 give any x of 532 or more.
                if (event.getX() >= getWidth() - getPaddingRight() - drawable.getIntrinsicWidth()) {
                    // The listener runs after touch-mode focus is turned off; only a later release
                    // outside the zone turns it back on.
                    setFocusableInTouchMode(false);
                    if (onDropArrowClickListener!=null) {
                        onDropArrowClickListener.onDropArrowClick();
                    }
                } else {
                    setFocusableInTouchMode(true);
                    setFocusable(true);
                }
            }
        }
        // The event always reaches EditText as well, including a release on the arrow.
        return super.onTouchEvent(event);
    }

    public void setOnDropArrowClickListener(OnDropArrowClickListener onDropArrowClickListener) {
        this.onDropArrowClickListener = onDropArrowClickListener;
    }
}
