/*
 * What a batch operation (BatchOperateHelper and its operators) tells the batch list, with the
 * operation's scene (1 restart, 2 reset, 6 root, 10 new or replaced phones): onOperateSuccess when
 * it succeeded, onBatchFinished when a pad-by-pad batch is over (and whether all of it succeeded),
 * onOperateFail with the error code and message when it failed.
 */
package app.core;

public interface BatchOperateListener {

    void onOperateSuccess(int scene);

    void onBatchFinished(int scene, boolean allSucceeded);

    void onOperateFail(int scene, int code, String msg);

}
