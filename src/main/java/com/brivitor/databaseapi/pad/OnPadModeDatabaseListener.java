/*
 * Results of AppDatabaseManager's pad display mode calls: the stored modes (as a list, or one
 * mode), the modes written, a clear, or a failure code.
 */
package com.brivitor.databaseapi.pad;

import com.brivitor.databaseapi.pad.entity.PadDisplayModeEntity;

import java.util.List;

public interface OnPadModeDatabaseListener {
    void onQuerys(List<PadDisplayModeEntity> padDisplayModeEntities);

    void onQuerys(PadDisplayModeEntity padDisplayModeEntity);

    void onUpdate(List<PadDisplayModeEntity> padDisplayModeEntities);

    void onDelete();

    void onFail(int code);
}
