/*
 * An InputFilter bound to one TextView that handles text according to the state returned by
 * androidx.emoji2.text.c.c().e(). In state 1, the incoming range is passed through q before
 * insertion. In state 0 or 3, a lazily created ViewInitCallback is handed to t and the text is
 * left alone. Any other state passes the text through unchanged. When that callback's b() runs
 * later, it passes the view's whole text to p and restores the selection. It does so only if this
 * filter is still installed on the view and the view is attached to a window.
 */
package app.core;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class EmojiInputFilter implements InputFilter {
    public androidx.emoji2.text.c.f initCallback;
    public final TextView textView;

    public EmojiInputFilter(@NonNull TextView textView) {
        this.textView = textView;
    }

    /**
     * Applies whichever selection bounds are valid. Two nonnegative bounds set a range, one
     * nonnegative bound sets the cursor there, and two negative bounds leave the selection as it
     * is.
     */
    public static void setSelectionSafely(Spannable spannable, int start, int end) {
        if (start < 0 || end < 0) {
            if (start >= 0) {
                Selection.setSelection(spannable, start);
            } else if (end >= 0) {
                Selection.setSelection(spannable, end);
            }
        } else {
            Selection.setSelection(spannable, start, end);
        }
    }

    public final androidx.emoji2.text.c.f getInitCallback() {
        // Created once and reused, so repeated calls to t receive the same callback object.
        if (this.initCallback == null) {
            this.initCallback = new ViewInitCallback(this.textView, this);
        }
        return this.initCallback;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // When the view is drawn in edit mode, the text is returned unchanged.
        if (this.textView.isInEditMode()) {
            return source;
        }
        int loadState = androidx.emoji2.text.c.c().e();
        if (loadState != 0) {
            if (loadState == 1) {
                // skip re-processing when the whole text of the view is being set again
                if ((dend != 0 || dstart != 0 || dest.length() != 0 || source != this.textView.getText()) && source != null) {
                    // Only the inserted range is processed; for example, start 2 and end 5 of
                    // "abcdefg" pass "cde". When source already spans start to end, it is used
                    // without taking a subsequence.
                    if (start != 0 || end != source.length()) {
                        source = source.subSequence(start, end);
                    }
                    source = androidx.emoji2.text.c.c().q(source, 0, source.length());
                }
                return source;
            }
            if (loadState != 3) {
                return source;
            }
        }
        androidx.emoji2.text.c.c().t(getInitCallback());
        return source;
    }

    public static class ViewInitCallback extends androidx.emoji2.text.c.f {
        /**
         * Weak references keep this callback from holding the view and the filter in memory once
         * nothing else references them.
         */
        public final Reference<TextView> viewRef;
        public final Reference<EmojiInputFilter> filterRef;

        public ViewInitCallback(@NonNull TextView textView, @NonNull EmojiInputFilter filter) {
            super();
            this.viewRef = new WeakReference(textView);
            this.filterRef = new WeakReference(filter);
        }

        /**
         * Checks by identity against the view's current filters. Returns false for a null view, a
         * null filter or a null filter array, so a cleared reference stops the work in b().
         */
        public final boolean containsFilter(TextView textView, InputFilter inputFilter) {
            if (!(inputFilter == null || textView == null)) {
                InputFilter[] filters = textView.getFilters();
                if (filters == null) {
                    return false;
                }
                for (int i = 0; i < filters.length; i++) {
                    if (filters[i] == inputFilter) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override // androidx.emoji2.text.c.f
        public void b() {
            super.b();
            TextView textView = (TextView) this.viewRef.get();
            // containsFilter returns true only for a non-null view, so textView is non-null when
            // isAttachedToWindow is called.
            if (containsFilter(textView, (InputFilter) this.filterRef.get()) && textView.isAttachedToWindow()) {
                CharSequence text = textView.getText();
                CharSequence processed = androidx.emoji2.text.c.c().p(text);
                // Compared by identity: when p returns the same object, the text is not set again.
                if (text != processed) {
                    // The selection is read from the processed text before setText and is applied
                    // to it again afterwards.
                    int selectionStart = Selection.getSelectionStart(processed);
                    int selectionEnd = Selection.getSelectionEnd(processed);
                    textView.setText(processed);
                    if (processed instanceof Spannable) {
                        EmojiInputFilter.setSelectionSafely((Spannable) processed, selectionStart, selectionEnd);
                    }
                }
            }
        }
    }
}
