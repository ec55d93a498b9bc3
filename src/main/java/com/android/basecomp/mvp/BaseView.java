/*
 * What a presenter talks to: each screen's view interface extends it, and the screen implements it.
 */
package com.android.basecomp.mvp;

public interface BaseView {
}
