/*
 * Empty abstract base for main fragments that takes its layout, lazy loading and view binding from
 * BaseMVPFragment, using the same VB type.
 */
package com.android.basecomp.fragment;

import androidx.viewbinding.ViewBinding;

import com.android.basecomp.activity.BaseMVPFragment;

public abstract  class BaseMainFragment<VB extends ViewBinding> extends BaseMVPFragment<VB> {

}
