/*
 * The map screen as the GPS update presenter reports to it.
 */
package com.elbero.map.view;

import com.android.basecomp.mvp.BaseView;

public interface UpdateGPSView extends BaseView {

    void updateGPSSuccess(String msg);

    void updateGPSFail(int code, String msg);
}
