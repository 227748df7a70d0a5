// Stand-in for androidx.room:room-rxjava2 (the registry serves only 2.0.0, which lacks the
// createSingle and createObservable(db, inTransaction, tables, callable) that the generated DAOs
// call, and 2.8, built with a Kotlin that 1.7 cannot read). Called members only.
package androidx.room;

import androidx.annotation.NonNull;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public class RxRoom {

    /** Runs the query once per subscription; the callable throws EmptyResultSetException for no row. */
    public static <T> Single<T> createSingle(final Callable<T> callable) {
        // Single.fromCallable sends an error thrown after disposal to RxJavaPlugins' global
        // handler, whereas room-rxjava2's createSingle delivers EmptyResultSetException with
        // tryOnError, which drops it once the subscriber is disposed.
        return Single.fromCallable(callable);
    }

    /**
     * Runs the query on subscription and again each time one of the tables changes, on the
     * database's query (or transaction) executor.
     */
    public static <T> Observable<T> createObservable(final RoomDatabase database, final boolean inTransaction,
                                                     final String[] tableNames, final Callable<T> callable) {
        Executor executor = inTransaction ? database.getTransactionExecutor() : database.getQueryExecutor();
        Scheduler scheduler = Schedulers.from(executor);
        Observable<Object> changes = Observable.create(emitter -> {
            final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(@NonNull Set<String> tables) {
                    emitter.onNext(tables);
                }
            };
            database.getInvalidationTracker().addObserver(observer);
            emitter.setCancellable(() -> database.getInvalidationTracker().removeObserver(observer));
            emitter.onNext(tableNames);
        });
        // A null query result makes map fail with NullPointerException and ends the stream.
        // room-rxjava2 instead runs the callable through Maybe.fromCallable and flatMapMaybe, so a
        // null result emits nothing and the observable keeps listening for table changes.
        return changes.subscribeOn(scheduler).unsubscribeOn(scheduler).observeOn(scheduler)
                .map(ignored -> callable.call());
    }
}
