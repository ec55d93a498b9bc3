/*
 * Process-wide helper that forwards a list to ActivityRequestManager.saveItems. loadListWithRetry
 * first starts a batch initialization and then saves from both onReady and onError, so the save is
 * attempted whether initialization succeeds or fails.
 */
package app.core;

import android.content.Context;

import java.util.List;

public class ListRequestHelper {
    public static ListRequestHelper instance;

    /**
     * Lazily creates the single instance, checking again inside the class lock so that two racing
     * first callers still create only one.
     */
    public static ListRequestHelper getInstance() {
        if (instance == null) {
            synchronized (ListRequestHelper.class) {
                if (instance == null) {
                    instance = new ListRequestHelper();
                }
            }
        }
        return instance;
    }


    public void loadList(Context context, List list) {
        ActivityRequestManager.getInstance().saveItems(context, list, null);
    }

    public void loadListWithRetry(Context context, List list) {
        ActivityRequestManager.getInstance().initializeBatch(context, new BatchTaskCallback() {

            @Override
            public void onReady() {
                loadList(context, list);
            }

            @Override
            public void onError(int msg) {
                loadList(context, list);
            }

            public void onSuccessList(List list) {
            }

            public void onFailureList(List list) {
            }

            // Result payloads are cast to List and passed to the empty handlers above.
            @Override
            public void onSuccess(Object o) {
                onSuccessList((List) o);
            }

            @Override
            public void onFailure(Object o) {
                onFailureList((List) o);
            }
        });
    }
}
