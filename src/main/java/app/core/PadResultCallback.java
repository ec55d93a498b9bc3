/*
 * Callback interface that receives a pad entity together with a resource id and an integer
 * operation type.
 */
package app.core;

import com.brivitor.databaseapi.pad.entity.PadEntity;

public interface PadResultCallback {
    void onPadResult(PadEntity padEntity,String resId,int opType);
}
