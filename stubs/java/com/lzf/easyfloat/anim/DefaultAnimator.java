/*
 * Stand-in for the EasyFloat library (not served): an app-wide floating window added through
 * WindowManager, which the user can drag; touches and drags are reported to the registered
 * callbacks.
 */
package com.lzf.easyfloat.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.lzf.easyfloat.interfaces.OnFloatAnimator;

public class DefaultAnimator implements OnFloatAnimator {
    @Override
    public Animator enterAnim(View view) {
        return ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(200);
    }
}
