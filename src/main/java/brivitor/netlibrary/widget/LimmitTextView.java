/*
 * An AppCompatTextView whose three-argument setText writes to a separately linked TextView rather
 * than to itself. setmText must be called first, and until then that setText does nothing.
 */
package brivitor.netlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class LimmitTextView extends AppCompatTextView {
    private TextView mText;

    public LimmitTextView(Context context) {
        this(context, null);
    }

    public LimmitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public LimmitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    // Sets the text on the linked TextView, cut to limit characters plus "..." when isOnly2Line is set
    public void setText(CharSequence text, int limit, boolean isOnly2Line) {
        if (mText == null) {
            return;
        }
        if (isOnly2Line) {
            // The cast requires a String whenever isOnly2Line is true; for example, limit 5 and
            // "abcdefg" give "abcde...", and text of exactly limit characters is left unchanged.
            String s = (String) text;
            if (s.length() > limit) {
                text = s.substring(0, limit) + "...";
            }
            mText.setText(text);
        } else {
            mText.setText(text);
        }
    }

    public void setmText(TextView mText) {
        this.mText = mText;
    }
}
