// Stands for androidx.room.RoomDatabase (c begin, m set successful, h end transaction).
package q.v;

import androidx.room.RoomDatabase;

public abstract class k extends RoomDatabase {
    public void c() {
        beginTransaction();
    }

    public void m() {
        setTransactionSuccessful();
    }

    public void h() {
        endTransaction();
    }
}
