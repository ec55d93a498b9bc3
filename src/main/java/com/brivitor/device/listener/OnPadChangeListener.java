package com.brivitor.device.listener;

/**
 * What a pad list page hands its changes to (PadParentFragment.setListener). No page calls it yet.
 */
public interface OnPadChangeListener {
}
