/*
 * Results of AppDatabaseManager's chosen-pad calls: the stored pads, the pads written, a clear,
 * or a failure code.
 */
package com.brivitor.databaseapi.onnew;

import com.brivitor.databaseapi.upload.entity.ChoosePadEntity;

import java.util.List;

public interface OnNewPadDatabaseListener {
    void onQuerys(List<ChoosePadEntity> pads);

    void onUpdate(List<ChoosePadEntity> pads);

    void onDelete();

    void onFail(int code);
}
