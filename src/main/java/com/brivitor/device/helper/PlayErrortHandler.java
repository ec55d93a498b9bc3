/*
 * Reacts to a play-session error code by showing a long toast and then calling onExit(false, code)
 * on the fragment. Every branch exits; they differ only in the message text.
 */
package com.brivitor.device.helper;

import android.content.Context;
import android.widget.Toast;

import com.android.baselibrary.ui.BaseFragment;
import com.brivitor.device.R;

//所有的游戏返回的错误处理类
public class PlayErrortHandler {

    /**
     * Reads resources through the fragment's context, so the fragment must be attached when this
     * is called.
     */
    public static void handlerError(BaseFragment padFragment, int errorCount) {
        Context context = padFragment.getContext();
        switch (errorCount) {
            // This case and the default case append the numeric code to their message; 196614
            // shows its message without the code.
            case 196613:
                //其他地方登录了
                Toast.makeText(context, context.getResources().getString(R.string.pad_controller_fail_for_other_login) + errorCount, Toast.LENGTH_LONG).show();
                padFragment.onExit(false, errorCount);
                break;
            case 196614:
                Toast.makeText(context, context.getResources().getString(R.string.play_exit_auto), Toast.LENGTH_LONG).show();
                padFragment.onExit(false, errorCount);
                break;
            default:
                Toast.makeText(context, context.getResources().getString(R.string.pad_controller_fail) + errorCount, Toast.LENGTH_LONG).show();
                padFragment.onExit(false, errorCount);
                break;
        }
    }
}
