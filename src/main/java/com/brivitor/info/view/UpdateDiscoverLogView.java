/*
 * Marker view type that adds no callbacks beyond those inherited from BaseView.
 */
package com.brivitor.info.view;

import com.android.basecomp.mvp.BaseView;

public interface UpdateDiscoverLogView extends BaseView {
}
