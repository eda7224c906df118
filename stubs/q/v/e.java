// Stands for androidx.room.EntityInsertionAdapter (a acquire, b createQuery, c release, d bind).
package q.v;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import q.x.a.f.f;

public abstract class e<T> extends SharedSQLiteStatement {
    public e(RoomDatabase database) {
        super(database);
    }

    public abstract String b();

    public abstract void d(f statement, T entity);

    @Override
    protected String createQuery() {
        return b();
    }

    public f a() {
        return new f(acquire());
    }

    public void c(f statement) {
        release(statement.e);
    }
}
