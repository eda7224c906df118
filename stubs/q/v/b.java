// Stands for androidx.room.CoroutinesRoom (a is execute).
package q.v;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class b {
    public static <R> Object a(RoomDatabase db, boolean inTransaction, Callable<R> callable,
                               Continuation<? super R> continuation) {
        return CoroutinesRoom.execute(db, inTransaction, callable, continuation);
    }
}
