/*
 * Runs a task on the Android main thread by emitting a single dummy value through RxJava and
 * observing it on the main-thread scheduler.
 */
package app.core;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * 通过RxJava切换到主线程回调
 */
public abstract class MainThreadDispatcher {

    public interface MainThreadTask {
        void execute();
    }

    public static void postToMainThread(final MainThreadTask task) {
        // The emitted string is ignored and only gives observeOn something to carry, so the task
        // may run after this method returns.
        Observable.just("mainThreadSet")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if (task != null) {
                            task.execute();
                        }
                    }
                });
    }
}
