// Stands for sqlite-framework's FrameworkSQLiteStatement: e is the statement it runs.
package q.x.a.f;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class f {
    public final SupportSQLiteStatement e;

    public f(SupportSQLiteStatement statement) {
        e = statement;
    }

    public long a() {
        return e.executeInsert();
    }

    public int k() {
        return e.executeUpdateDelete();
    }
}
