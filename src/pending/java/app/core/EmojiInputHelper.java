/*
 * Keeps emoji support on a TextView in step with an on/off flag by editing two pieces of the
 * view's state: it adds or removes an EmojiInputFilter in the view's filter array, and it wraps or
 * unwraps the view's TransformationMethod in an EmojiTransformationMethod. The constructor chooses
 * the strategy once. EmojiHelperEnabled always acts. EmojiHelperFallback acts only while
 * EmojiCompat.isConfigured() is true and otherwise just remembers the flag. The outer methods
 * forward every call to that strategy.
 */
package app.core;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiInputHelper {
    /**
     * Chosen once in the constructor and never replaced, so every public call goes through the
     * same strategy for the life of this object.
     */
    public final EmojiHelperBase mHelper;

    public abstract static class EmojiHelperBase {
        public abstract InputFilter[] getFilters(InputFilter[] inputFilterArr);

        public abstract boolean isEnabled();

        public abstract void setEnabled(boolean z);

        public abstract void requestTransformationUpdate(boolean update);

        public abstract TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod);
    }

    /**
     * Starts enabled and owns one EmojiInputFilter instance for its TextView. addFilter relies on
     * that instance's identity to avoid adding it twice.
     */
    public static class EmojiHelperEnabled extends EmojiHelperBase {
        public final EmojiInputFilter mInputFilter;
        public boolean mIsEnabled;
        public final TextView mTextView;

        public EmojiHelperEnabled(TextView textView) {
            this.mTextView = textView;
            this.mIsEnabled = true;
            this.mInputFilter = new EmojiInputFilter(textView);
        }

        @Override
        public void setEnabled(boolean z) {
            // Stores the flag and then applies it to the view. Each update reads the view's
            // current value, rewrites it and sets it back, so changes other code made to the view
            // in the meantime are kept.
            this.mIsEnabled = z;
            updateTransformationMethod();
            updateFilters();
        }

        @Override
        public TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
            // Called with the view's current method. It returns that method wrapped when enabled
            // and unwrapped when disabled, so calling it repeatedly gives the same result.
            return this.mIsEnabled ? wrapWithEmojiMethod(transformationMethod) : unwrapEmojiMethod(transformationMethod);
        }

        @Override
        public InputFilter[] getFilters(InputFilter[] inputFilterArr) {
            return this.mIsEnabled ? addFilter(inputFilterArr) : removeEmojiFilters(inputFilterArr);
        }

        @Override
        public boolean isEnabled() {
            return this.mIsEnabled;
        }

        @Override
        public void requestTransformationUpdate(boolean update) {
            // Does nothing when update is false. Filters are never touched here, only the
            // transformation method.
            if (update) {
                updateTransformationMethod();
            }
        }

        public void updateTransformationMethod() {
            TransformationMethod transformationMethodWrapTransformationMethod = wrapTransformationMethod(this.mTextView.getTransformationMethod());
            this.mTextView.setTransformationMethod(transformationMethodWrapTransformationMethod);
        }

        /**
         * Changes the flag without touching the view. The fallback helper uses this while
         * EmojiCompat is not configured, and later calls then apply the stored flag.
         */
        public void setEnabledFlag(boolean z) {
            this.mIsEnabled = z;
        }

        public final void updateFilters() {
            InputFilter[] filters = this.mTextView.getFilters();
            this.mTextView.setFilters(getFilters(filters));
        }

        /**
         * Removes every EmojiInputFilter instance, not only this helper's own. When none is found
         * it returns the same array object. Example: [A, E1, B, E2] gives two hits, a new array of
         * length 4 - 2 = 2, and the result [A, B] in the original order.
         */
        public final InputFilter[] removeEmojiFilters(InputFilter[] inputFilterArr) {
            SparseArray<InputFilter> sparseArrayFindEmojiFilters = findEmojiFilters(inputFilterArr);
            if (sparseArrayFindEmojiFilters.size() == 0) {
                return inputFilterArr;
            }
            InputFilter[] inputFilterArr2 = new InputFilter[inputFilterArr.length - sparseArrayFindEmojiFilters.size()];
            int length = inputFilterArr.length;
            int destPosition = 0;
            for (int srcPosition = 0; srcPosition < length; srcPosition++) {
                if (sparseArrayFindEmojiFilters.indexOfKey(srcPosition) < 0) {
                    inputFilterArr2[destPosition] = inputFilterArr[srcPosition];
                    destPosition++;
                }
            }
            return inputFilterArr2;
        }

        /**
         * Maps array index to filter, so removeEmojiFilters can test each position with
         * indexOfKey. The initial capacity of 1 is only a size hint.
         */
        public final SparseArray<InputFilter> findEmojiFilters(InputFilter[] inputFilterArr) {
            SparseArray<InputFilter> sparseArray = new SparseArray<>(1);
            for (int i = 0; i < inputFilterArr.length; i++) {
                InputFilter inputFilter = inputFilterArr[i];
                if (inputFilter instanceof EmojiInputFilter) {
                    sparseArray.put(i, inputFilter);
                }
            }
            return sparseArray;
        }

        /**
         * The duplicate check compares references with this helper's own filter, so an
         * EmojiInputFilter created elsewhere does not stop the append. Otherwise the filter goes
         * last. Example: a length-2 array becomes length 3 with mInputFilter at index 2.
         */
        public final InputFilter[] addFilter(InputFilter[] inputFilterArr) {
            int length = inputFilterArr.length;
            for (int i = 0; i < length; i++) {
                if (inputFilterArr[i] == this.mInputFilter) {
                    return inputFilterArr;
                }
            }
            InputFilter[] inputFilterArr2 = new InputFilter[inputFilterArr.length + 1];
            System.arraycopy(inputFilterArr, 0, inputFilterArr2, 0, length);
            inputFilterArr2[length] = this.mInputFilter;
            return inputFilterArr2;
        }

        /**
         * An existing wrapper is returned as-is, so the method is never wrapped twice. Password
         * methods are left unwrapped, so enabling emoji never replaces password masking.
         */
        public final TransformationMethod wrapWithEmojiMethod(TransformationMethod transformationMethod) {
            if (transformationMethod instanceof EmojiTransformationMethod) {
                return transformationMethod;
            }
            if (transformationMethod instanceof PasswordTransformationMethod) {
                return transformationMethod;
            }
            return new EmojiTransformationMethod(transformationMethod);
        }

        public final TransformationMethod unwrapEmojiMethod(TransformationMethod transformationMethod) {
            // Removes one level of wrapping and returns the inner method. Any other method is
            // passed through unchanged.
            return transformationMethod instanceof EmojiTransformationMethod ? ((EmojiTransformationMethod) transformationMethod).getTransformationMethod() : transformationMethod;
        }
    }

    /** Delegates to {@link EmojiHelperEnabled} only once EmojiCompat has been configured. */
    public static class EmojiHelperFallback extends EmojiHelperBase {
        public final EmojiHelperEnabled mEnabledHelper;

        public EmojiHelperFallback(TextView textView) {
            this.mEnabledHelper = new EmojiHelperEnabled(textView);
        }

        @Override
        public InputFilter[] getFilters(InputFilter[] inputFilterArr) {
            // While EmojiCompat is not configured, the caller's array is returned unchanged, with
            // no filter added or removed.
            return isEmojiDisabled() ? inputFilterArr : this.mEnabledHelper.getFilters(inputFilterArr);
        }

        @Override
        public boolean isEnabled() {
            // Reports the stored flag even while EmojiCompat is not configured, so it reflects
            // calls to setEnabled made during that time.
            return this.mEnabledHelper.isEnabled();
        }

        @Override
        public void setEnabled(boolean z) {
            // Before configuration, only the flag is recorded and the view is left untouched.
            if (isEmojiDisabled()) {
                this.mEnabledHelper.setEnabledFlag(z);
            } else {
                this.mEnabledHelper.setEnabled(z);
            }
        }

        @Override
        public void requestTransformationUpdate(boolean update) {
            if (isEmojiDisabled()) {
                return;
            }
            this.mEnabledHelper.requestTransformationUpdate(update);
        }

        @Override
        public TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
            return isEmojiDisabled() ? transformationMethod : this.mEnabledHelper.wrapTransformationMethod(transformationMethod);
        }

        /**
         * Checked on every call rather than cached, so this helper starts acting as soon as
         * EmojiCompat becomes configured, without being re-created.
         */
        public final boolean isEmojiDisabled() {
            return !EmojiCompat.isConfigured();
        }
    }

    public EmojiInputHelper(TextView textView, boolean z) {
        Preconditions2.checkNotNull(textView, "textView cannot be null");
        // A false flag selects the helper that waits for EmojiCompat configuration. A true flag
        // applies emoji handling without that check.
        if (!z) {
            this.mHelper = new EmojiHelperFallback(textView);
        } else {
            this.mHelper = new EmojiHelperEnabled(textView);
        }
    }

    public void setEnabled(boolean z) {
        this.mHelper.setEnabled(z);
    }

    public boolean isEnabled() {
        return this.mHelper.isEnabled();
    }

    public InputFilter[] getFilters(InputFilter[] inputFilterArr) {
        return this.mHelper.getFilters(inputFilterArr);
    }

    public void requestTransformationUpdate(boolean update) {
        this.mHelper.requestTransformationUpdate(update);
    }

    public TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
        return this.mHelper.wrapTransformationMethod(transformationMethod);
    }
}
