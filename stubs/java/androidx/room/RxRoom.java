/*
 * Stand-in for the RxJava 2 bridge of Room (room-rxjava2, which the registry does not serve):
 * createCompletable gives a Completable and createSingle a Single that run the block when
 * subscribed; createFlowable gives a Flowable that emits the block's result at once and again
 * each time the database's invalidation tracker reports a change in one of tableNames.
 */
package androidx.room;

import java.util.Set;

import app.core.DbBlockingRunner;
import app.core.SupportDbConnection;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import kotlin.jvm.functions.Function1;

public final class RxRoom {

    public static Completable createCompletable(RoomDatabase database, boolean isReadOnly, boolean inTransaction, Function1<? super SupportDbConnection, ?> block) {
        return Completable.fromCallable(() -> DbBlockingRunner.run(database, isReadOnly, inTransaction, block));
    }

    public static Single createSingle(RoomDatabase database, boolean isReadOnly, boolean inTransaction, Function1<? super SupportDbConnection, ?> block) {
        return Single.fromCallable(() -> DbBlockingRunner.run(database, isReadOnly, inTransaction, block));
    }

    public static Flowable createFlowable(RoomDatabase database, boolean inTransaction, String[] tableNames, Function1<? super SupportDbConnection, ?> block) {
        return Flowable.create(emitter -> {
            InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    Object result = DbBlockingRunner.run(database, true, inTransaction, block);
                    if (result != null && !emitter.isCancelled()) {
                        emitter.onNext(result);
                    }
                }
            };
            database.getInvalidationTracker().addObserver(observer);
            emitter.setCancellable(() -> database.getInvalidationTracker().removeObserver(observer));
            Object result = DbBlockingRunner.run(database, true, inTransaction, block);
            if (result != null) {
                emitter.onNext(result);
            }
        }, BackpressureStrategy.LATEST);
    }
}
