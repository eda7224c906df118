/*
 * Reads the result of a stored Room query on the video table into a list of Video objects for the
 * LiveData returned by VideoDaoImpl's getPrivateVideos. Each call() opens a cursor through the
 * DAO's database and resolves the nine column indexes once. It builds one Video per row and always
 * closes the cursor in finally. Nothing in call() consumes the query, so the same instance can be
 * called repeatedly.
 */
package app.download.videodb;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public class ListPrivateVideosCallable implements Callable<List<Video>> {

    public final VideoDaoImpl dao;

    public final RoomSQLiteQuery query;

    public ListPrivateVideosCallable(VideoDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<Video> call() {
        final List<Video> _result;
        // false tells DBUtil to keep the cursor as is rather than copy it, and the null leaves the
        // query without a cancellation signal.
        final Cursor _cursor = DBUtil.query(dao.__db, query, false, null);
        try {
            // Each lookup throws if the named column is absent, so a mismatch with the table fails
            // before the loop. Reading by name keeps the code independent of the column order that
            // SELECT * returns.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
            final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_downloaded");
            final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_private");
            // The capacity comes from the row count. Zero rows leave the loop unentered and return
            // an empty list.
            _result = new ArrayList<Video>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Video _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpVideoId;
                _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
                final String _tmpUri;
                _tmpUri = _cursor.getString(_cursorIndexOfUri);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final int _tmpSize;
                _tmpSize = _cursor.getInt(_cursorIndexOfSize);
                final long _tmpDate;
                _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                final int _tmpDuration;
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                final boolean _tmpIsDownloaded;
                // Integer columns become booleans by comparing with 0, so 0 maps to false and
                // every other value, such as 1, maps to true.
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsDownloaded);
                _tmpIsDownloaded = _tmp != 0;
                final boolean _tmpIsPrivate;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivate);
                _tmpIsPrivate = _tmp_1 != 0;
                _item = new Video(_tmpId, _tmpVideoId, _tmpUri, _tmpName, _tmpSize, _tmpDate, _tmpDuration, _tmpIsDownloaded, _tmpIsPrivate);
                _result.add(_item);
            }
        } finally {
            _cursor.close();
        }
        return _result;
    }

    /**
     * The query is released only on finalization. call() itself never calls query.release(), so
     * repeated calls reuse the query.
     */
    @Override
    public void finalize() {
        query.release();
    }
}
