/*
 * Callback contract a view implements to receive the outcome of an Engagelab token update: plain
 * success, or failure with a code and message.
 */
package com.brivitor.engagelab.view;

import com.android.basecomp.mvp.BaseView;

import org.jetbrains.annotations.NotNull;

public interface UpdateEngagelabTokenView extends BaseView {

    void updateEngagelabTokenSuccess();

    void updateEngagelabTokenFail(int code,@NotNull String msg);

}
