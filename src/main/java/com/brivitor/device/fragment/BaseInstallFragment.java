/*
 * Shared abstract base for install-related fragments; it adds nothing to BaseMVPFragment.
 */
package com.brivitor.device.fragment;

import androidx.viewbinding.ViewBinding;

import com.android.basecomp.activity.BaseMVPFragment;

public abstract class BaseInstallFragment extends BaseMVPFragment<ViewBinding> {
}
