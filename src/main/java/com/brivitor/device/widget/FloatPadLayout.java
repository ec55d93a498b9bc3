/*
 * An SdkView that logs the action code of each touch reaching onTouchEvent under the float_win_log
 * tag, then leaves handling to the superclass.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.baidu.armvm.api.SdkView;
import com.brivitor.aop.util.LoggerDebug;

public class FloatPadLayout extends SdkView {
    public FloatPadLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LoggerDebug.i("float_win_log",
                "动作：" + event.getAction() + "    2");
        // The superclass result is returned unchanged, so the logging never affects whether the
        // event is consumed.
        return super.onTouchEvent(event);
    }

    public FloatPadLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
