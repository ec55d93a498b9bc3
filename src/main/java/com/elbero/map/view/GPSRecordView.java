/*
 * The GPS change record screen as the record presenter reports to it: one page of records, or why
 * the page could not be had.
 */
package com.elbero.map.view;

import com.android.basecomp.mvp.BaseView;

import java.util.List;

public interface GPSRecordView extends BaseView {

    void onGetRecordsDataSuccess(List list);

    void onGetRecordsDataFail(int resultCode, String exceptionMessage);
}
