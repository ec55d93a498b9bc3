/*
 * Empty abstract base for main fragments that takes its layout, lazy loading and view binding from
 * BaseMVPFragment, using the same VB type.
 */
package com.android.basecomp.fragment;

import com.android.basecomp.activity.BaseMVPFragment;

import app.core.ViewBinding;

public abstract  class BaseMainFragment<VB extends ViewBinding> extends BaseMVPFragment<VB> {

}
