/*
 * Shared abstract base for install-related fragments; it adds nothing to BaseMVPFragment.
 */
package com.brivitor.device.fragment;

import com.android.basecomp.activity.BaseMVPFragment;

import app.core.LayoutBinding;

public abstract class BaseInstallFragment extends BaseMVPFragment<LayoutBinding> {
}
