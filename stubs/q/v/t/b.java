// Stands for androidx.room.util.DBUtil (c is query).
package q.v.t;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class b {
    public static Cursor c(RoomDatabase db, SupportSQLiteQuery query, boolean maybeCopy,
                           CancellationSignal signal) {
        return DBUtil.query(db, query, maybeCopy, signal);
    }
}
