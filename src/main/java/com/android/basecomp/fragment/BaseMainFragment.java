/*
 * Empty abstract base for main fragments that takes all of its view binding behaviour from
 * BaseViewBindingFragment, using the same VB type.
 */
package com.android.basecomp.fragment;

import com.android.basecomp.activity.BaseViewBindingFragment;

import app.core.ViewBinding;

public abstract  class BaseMainFragment<VB extends ViewBinding> extends BaseViewBindingFragment<VB> {

}
