/*
 * Connects an EditText to emoji2's EmojiEditTextHelper. init reads the AppCompatTextView
 * emojiCompatEnabled attribute and switches the delegate on or off, and the view routes its key
 * listener and input connection through the delegate.
 */
package app.core;

import android.content.res.TypedArray;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.appcompat.R;

public class EmojiEditTextHelper {

    public final EditText editText;

    public final androidx.emoji2.viewsintegration.EmojiEditTextHelper delegate;

    public EmojiEditTextHelper(EditText editText) {
        this.editText = editText;
        this.delegate = new androidx.emoji2.viewsintegration.EmojiEditTextHelper(editText, false);
    }

    public boolean isEnabled() {
        return delegate.isEnabled();
    }

    public KeyListener wrapKeyListener(KeyListener keyListener) {
        if (!shouldWrap(keyListener)) {
            return keyListener;
        }
        return delegate.getKeyListener(keyListener);
    }

    /**
     * NumberKeyListener instances, such as digit-only inputs, are returned unwrapped; everything
     * else, including null, gets the delegate's wrapper.
     */
    public boolean shouldWrap(KeyListener keyListener) {
        //noinspection SimplifiableIfStatement
        if (keyListener instanceof NumberKeyListener) {
            return false;
        } else {
            return true;
        }
    }

    public void init(AttributeSet attrs, int defStyleAttr) {
        // Attributes are resolved with defStyleAttr and no default style resource; when the
        // attribute is absent, emoji support is enabled.
        final TypedArray a = editText.getContext().obtainStyledAttributes(
                attrs, R.styleable.AppCompatTextView, defStyleAttr, 0);
        final boolean emojiCompatEnabled;
        try {
            if (a.hasValue(R.styleable.AppCompatTextView_emojiCompatEnabled)) {
                emojiCompatEnabled =
                        a.getBoolean(R.styleable.AppCompatTextView_emojiCompatEnabled, true);
            } else {
                emojiCompatEnabled = true;
            }
        } finally {
            // Recycling in finally releases the TypedArray even if reading fails, and the flag is
            // applied only afterwards.
            a.recycle();
        }

        setEnabled(emojiCompatEnabled);
    }

    public InputConnection onCreateInputConnection(InputConnection inputConnection,
                                                   EditorInfo outAttrs) {
        return delegate.onCreateInputConnection(inputConnection, outAttrs);
    }

    public void setEnabled(final boolean enabled) {
        delegate.setEnabled(enabled);
    }
}
