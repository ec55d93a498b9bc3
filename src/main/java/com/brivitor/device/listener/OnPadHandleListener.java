/*
 * Callback contract that hands a finished list of pad entities to its listener.
 */
package com.brivitor.device.listener;

import com.brivitor.databaseapi.pad.entity.PadEntity;

import java.util.List;

public interface OnPadHandleListener {

    void onPadhanldeCompile(List<PadEntity> list);
}
