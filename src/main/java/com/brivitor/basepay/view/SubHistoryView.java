package com.brivitor.basepay.view;

import com.android.basecomp.mvp.BaseView;
import java.util.List;


public interface SubHistoryView extends BaseView {
    void getSubHistory(List list);
    void getSubHistoryFail(int code, String msg);
    void getSubHistoryNone();
}
