// Stands for androidx.room.EntityDeletionOrUpdateAdapter: the same shortened members as the
// insertion adapter's (a acquire, b createQuery, c release, d bind).
package q.v;

import androidx.room.RoomDatabase;

public abstract class d<T> extends e<T> {
    public d(RoomDatabase database) {
        super(database);
    }
}
