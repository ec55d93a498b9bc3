/*
 * Stand-in for the EasyFloat library (not served): an app-wide floating window added through
 * WindowManager, which the user can drag; touches and drags are reported to the registered
 * callbacks.
 */
package com.lzf.easyfloat.interfaces;

import android.animation.Animator;
import android.view.View;

public interface OnAppFloatAnimator {
    Animator enterAnim(View view);
}
