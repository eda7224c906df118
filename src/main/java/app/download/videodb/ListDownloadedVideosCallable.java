/*
 * Turns the rows of one Room query on the video table into a list of Video objects, one per row,
 * for the LiveData returned by VideoDaoImpl's getDownloadedVideos. call() runs the stored query on
 * the DAO's database. It looks up the nine column indexes by name, reads each row into a Video,
 * and closes the cursor even when reading throws. The query object stays alive across calls, so
 * call() can run again on the same instance.
 */
package app.download.videodb;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public class ListDownloadedVideosCallable implements Callable<List<Video>> {

    public final VideoDaoImpl dao;

    public final RoomSQLiteQuery query;

    public ListDownloadedVideosCallable(VideoDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<Video> call() {
        final List<Video> _result;
        // Passing false asks DBUtil not to copy the result into memory, and null means no
        // cancellation signal. The live cursor must therefore be closed in the finally block
        // below.
        final Cursor _cursor = DBUtil.query(dao.__db, query, false, null);
        try {
            // getColumnIndexOrThrow throws if the result set has no column with this name. A
            // schema missing any of the nine names fails here, before any row is read, and the
            // cursor is still closed.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
            final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_downloaded");
            final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_private");
            // getCount() sizes the list before reading. An empty result yields an empty list,
            // never null.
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
                // The flag is stored as an integer, and any nonzero value counts as true. For
                // example, 1 gives true and 0 gives false.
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
     * query.release() is tied to garbage collection, not to call(). A second call() still sees the
     * same, unreleased query.
     */
    @Override
    public void finalize() {
        query.release();
    }
}
