// Stands for androidx.room.RoomSQLiteQuery (E is release).
package q.v;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class m implements SupportSQLiteQuery {
    public final RoomSQLiteQuery query;

    public m(RoomSQLiteQuery query) {
        this.query = query;
    }

    public void E() {
        query.release();
    }

    @Override
    public String getSql() {
        return query.getSql();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        query.bindTo(statement);
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
    }
}
