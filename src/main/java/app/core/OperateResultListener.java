/*
 * Told how an operation that a screen started ended: a batch operation by its scene, or a group
 * change by its code (PadGroupManager: 1 add, 2 remove, 3 rename).
 */
package app.core;

public interface OperateResultListener {
    void onBatchOperateResult(int scene, boolean isSuccess);

    void onGroupOperateResult(int code, boolean isSuccess);
}
