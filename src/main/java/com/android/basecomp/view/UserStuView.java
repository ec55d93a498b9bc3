package com.android.basecomp.view;

import com.android.basecomp.mvp.BaseView;

public interface UserStuView extends BaseView {
    void onGetUserStu(String stu);
}
