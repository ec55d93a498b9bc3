/*
 * Forwards soft-keyboard input to a ConnectionListener while keeping the attached editor in step.
 * Each override calls the BaseInputConnection method first. Text from commitText or
 * setComposingText is held in composingText. It is handed to the listener once and then cleared,
 * on commit, on finishComposingText or before a key press. Key-down events and one-character
 * backspaces reach the listener as key codes.
 */
package com.nortetec.play.localinput.keyboard;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;

import com.nortetec.play.localinput.DeviceInputEditText;

import app.core.LogUtil;

public class InputConnectionHelper extends BaseInputConnection {
    private static final String TAG = "InputConnection";
    /**
     * Latest composed or committed text that has not yet been forwarded; null or empty means
     * nothing is pending.
     */
    private String composingText = null;
    private ConnectionListener mConnectionListener;

    public InputConnectionHelper(DeviceInputEditText targetView, boolean fullEditor) {
        super(targetView, fullEditor);
    }

    /**
     * Without a listener the text stays pending, so the next flush after setConnectionListener
     * still sends it.
     */
    private void sendText(){
        if (!TextUtils.isEmpty(composingText) && mConnectionListener != null) {
            mConnectionListener.commitText(composingText, 1);
            composingText = null;
        }
    }

    public boolean commitText(CharSequence text, int newCursorPosition) {
        super.commitText(text, newCursorPosition);
        // A commit replaces pending composing text, so composing "ni" and then committing "你"
        // forwards only "你".
        composingText = text.toString();
        LogUtil.log(TAG, "newCursorPosition:" + " text:" + composingText + " newCursorPosition" + newCursorPosition);
        sendText();
        return true;
    }

    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        LogUtil.log(TAG, "deleteSurroundingText beforeLength=" + beforeLength + " afterLength=" + afterLength);
        // Only a deletion of exactly one character before the cursor becomes KEYCODE_DEL; other
        // deletions are reported as handled but dropped.
        if (beforeLength != 1 || afterLength != 0) {
            return true;
        }
        if (mConnectionListener != null) {
            mConnectionListener.sendKeyEvent(KeyEvent.KEYCODE_DEL);
        }
        return true;
    }

    public boolean finishComposingText() {
        super.finishComposingText();
        LogUtil.log(TAG, "finishComposingText:" + composingText);
        sendText();
        // Unlike the other overrides, this returns false even after flushing.
        return false;
    }

    public ConnectionListener getConnectionListener() {
        return this.mConnectionListener;
    }

    public void removeConnectionListener() {
        this.mConnectionListener = null;
    }

    public boolean sendKeyEvent(KeyEvent event) {
        super.sendKeyEvent(event);
        LogUtil.log(TAG, "sendKeyEvent:action " + event.getAction() + " event code " + event.getKeyCode());
        // Only down events are forwarded, so one press gives one key code; pending text is flushed
        // first so it reaches the listener before the key.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            sendText();
            if (mConnectionListener != null) {
                mConnectionListener.sendKeyEvent(event.getKeyCode());
            }
        }
        return true;
    }

    public boolean setComposingText(CharSequence sequence, int newCursorPosition) {
        super.setComposingText(sequence, newCursorPosition);
        LogUtil.log(TAG, "setComposingText:" + sequence.toString() + "  newCursorPosition:" + newCursorPosition);
        // Composing text is only stored here, and is forwarded later by a commit, a finish or a
        // key-down.
        composingText = sequence.toString();
        return true;
    }

    public void setConnectionListener(ConnectionListener connectionListener) {
        this.mConnectionListener = connectionListener;
    }
}
