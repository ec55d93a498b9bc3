/*
 * Adds emoji handling to an EditText by wrapping its key listener and input connection and
 * attaching a text watcher. The outer class only forwards to an EmojiEditTextHelperImpl created in
 * the constructor. The enabled flag lives in that implementation's watcher. Construction attaches
 * the watcher and the editable factory to the EditText immediately.
 */
package app.core;

import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class EmojiEditTextHelper2 {

    /**
     * Every public method of the outer class forwards to this object.
     */
    @NonNull
    public final EmojiEditTextHelperBase helper;
    public int maxEmojiCount = Integer.MAX_VALUE;
    public int emojiEditFlags = 0;

    /**
     * 构造函数，用于创建 EmojiEditTextHelper2 实例。
     *
     * @param editText         需要管理表情的文本编辑框。
     * @param expectInitialized 传给文本监听器的初始化标志。
     */
    public EmojiEditTextHelper2(@NonNull EditText editText, boolean expectInitialized) {
        // Fails before the implementation touches the EditText.
        Preconditions.checkNotNull(editText, "editText cannot be null");
        helper = new EmojiEditTextHelperImpl(editText, expectInitialized);
    }

    /**
     * 获取处理表情输入的 KeyListener。
     *
     * @param keyListener 原始的 KeyListener。
     * @return 处理表情输入的 KeyListener。
     */
    public KeyListener getKeyListener(final KeyListener keyListener) {
        return helper.getKeyListener(keyListener);
    }

    /**
     * 检查是否启用了表情处理。
     *
     * @return 是否启用了表情处理。
     */
    public boolean isEnabled() {
        return helper.isEnabled();
    }

    /**
     * 创建或包装 InputConnection 以提供表情输入的支持。
     *
     * @param inputConnection 原始的 InputConnection。
     * @param outAttrs        输出的 EditorInfo。
     * @return 包装后的 InputConnection。
     */
    @Nullable
    public InputConnection onCreateInputConnection(@Nullable final InputConnection inputConnection,
                                                   @NonNull final EditorInfo outAttrs) {
        // A null connection is returned as is, because the implementation's method requires a
        // non-null one.
        if (inputConnection == null) {
            return null;
        }

        return helper.onCreateInputConnection(inputConnection, outAttrs);
    }


    /**
     * 启用或禁用表情处理。
     *
     * @param enabled 是否启用表情处理。
     */
    public void setEnabled(boolean enabled) {
        helper.setEnabled(enabled);
    }

    /**
     * 内部抽象类，定义了表情处理的基本接口。
     */
    public abstract static class EmojiEditTextHelperBase {
        public abstract KeyListener getKeyListener(KeyListener keyListener);

        public abstract boolean isEnabled();

        public abstract InputConnection onCreateInputConnection(@NonNull InputConnection inputConnection,
                                                                @NonNull EditorInfo editorInfo);

        public abstract void setEnabled(boolean enabled);
    }

    public static class EmojiEditTextHelperImpl extends EmojiEditTextHelperBase {

        public final EditText editText;
        public final EmojiTextWatcher watcher;

        /**
         * 构造函数，用于创建 EmojiEditTextHelperImpl 实例。
         *
         * @param editText         需要管理表情的文本编辑框。
         * @param expectInitialized 传给文本监听器的初始化标志。
         */
        public EmojiEditTextHelperImpl(@NonNull EditText editText, boolean expectInitialized) {
            this.editText = editText;
            watcher = new EmojiTextWatcher(editText, expectInitialized);
            editText.addTextChangedListener(watcher);
            // The editable factory decides which Editable the EditText creates for its text from
            // now on.
            editText.setEditableFactory(SpannableFactory.getInstance());
        }

        @Override
        public KeyListener getKeyListener(KeyListener keyListener) {
            // 已经包装过的监听器直接返回
            if (keyListener instanceof EmojiKeyListener) {
                // Checking for an existing wrapper first keeps repeated calls from nesting one
                // EmojiKeyListener inside another.
                return keyListener;
            }

            if (keyListener == null) {
                return null;
            }

            // Numeric key listeners pass through unwrapped, so number-only fields get no emoji key
            // handling.
            if (keyListener instanceof NumberKeyListener) {
                return keyListener;
            }

            return new EmojiKeyListener(keyListener);
        }

        @Override
        public boolean isEnabled() {
            return watcher.isEnabled();
        }

        @Override
        public InputConnection onCreateInputConnection(@NonNull InputConnection inputConnection,
                                                       @NonNull EditorInfo editorInfo) {
            // As with key listeners, an existing EmojiInputConnection is not wrapped a second
            // time.
            if (inputConnection instanceof EmojiInputConnection) {
                return inputConnection;
            } else {
                return new EmojiInputConnection(editText, inputConnection, editorInfo);
            }
        }

        @Override
        public void setEnabled(boolean enabled) {
            // Enabled state is held only by the watcher; isEnabled reads the same flag back.
            watcher.setEnabled(enabled);
        }
    }
}
