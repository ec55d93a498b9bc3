/*
 * Callbacks a view implements to get the result of fetching a RegistKeyInfo: success, or failure
 * with a code.
 */
package com.brivitor.user.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.userapi.bean.RegistKeyInfo;

import org.jetbrains.annotations.Nullable;

public interface GetKeyView extends BaseView {
    void onGetKeySuccess(@Nullable RegistKeyInfo info);
    void onGetKeyFail(int code, @Nullable String message);
}
