// Stand-in for androidx.room.RxRoom of androidx.room:room-rxjava2 (no registry here serves it):
// createSingle runs the query callable when the Single is subscribed to. Only the members the app
// calls.
package androidx.room;

import java.util.concurrent.Callable;

import io.reactivex.Single;

public class RxRoom {

    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.fromCallable(callable);
    }
}
