/*
 * Input of a grouped code: as the user types, the text is kept in groups of four characters
 * split by "-" (ABCD-EFGH-IJKL), and each change is reported with the grouped text.
 */
package brivitor.netlibrary.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class SpaceEditText extends AppCompatEditText {

    public interface TextChangeListener {
        void textChange(String result);
    }

    private static final int GROUP = 4;
    private TextChangeListener textChangeListener;

    public SpaceEditText(Context context) {
        this(context, null);
    }

    public SpaceEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SpaceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String grouped = group(s.toString());
                if (!grouped.equals(s.toString())) {
                    // Set as a new text, laid out anew (an edit of the text in place outran its layout and
                    // threw); it comes back here once more, already grouped.
                    setText(grouped);
                    setSelection(grouped.length());
                    return;
                }
                if (textChangeListener != null) {
                    textChangeListener.textChange(grouped);
                }
            }
        });
    }

    public void setTextChangeListener(TextChangeListener listener) {
        this.textChangeListener = listener;
    }

    private static String group(String text) {
        String plain = text.replace("-", "").replace(" ", "");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < plain.length(); i++) {
            if (i > 0 && i % GROUP == 0) {
                builder.append('-');
            }
            builder.append(plain.charAt(i));
        }
        return builder.toString();
    }
}
