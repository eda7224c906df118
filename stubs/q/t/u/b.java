// Stands for androidx.room.util.CursorUtil.
package q.t.u;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

public final class b {
    public static int j(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
