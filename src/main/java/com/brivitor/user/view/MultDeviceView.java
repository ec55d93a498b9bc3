/*
 * What MultDevicePresenterImp hands back to its screen.
 */
package com.brivitor.user.view;

import com.android.basecomp.mvp.BaseView;

public interface MultDeviceView extends BaseView {
}
