/*
 * Reports each change of an input's text, with whether the input has the focus, and each change
 * of its focus, with its text.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

public final class TextChangeHelper {
    private TextChangeHelper() {
    }

    public static void bindTextChange(final EditText editText, final TextChangeListener listener) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listener.onTextOrFocusChanged(s, editText.hasFocus());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                listener.onTextOrFocusChanged(editText.getText(), hasFocus);
            }
        });
    }

    public interface TextChangeListener {
        void onTextOrFocusChanged(CharSequence s, boolean hasFocus);
    }
}
