/*
 * Implements VideoDao over a Room database. Insert and delete are suspend calls run through
 * CoroutinesRoom by callables that read __db and the two statement adapters straight from this
 * object. Those fields are assigned in the constructor, before any call. getAllVideos runs its
 * query once, while the other three reads return LiveData built from a query acquired per call and
 * a callable that Room re-runs.
 */
package app.download.videodb;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

public final class  VideoDaoImpl implements VideoDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Video> __insertionAdapterOfVideo;

  public final EntityDeletionOrUpdateAdapter<Video> __deletionAdapterOfVideo;

  public VideoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideo = new EntityInsertionAdapter<Video>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL in place of an id of 0. OR REPLACE makes a row that conflicts on
        // a unique key replace the existing one instead of failing.
        return "INSERT OR REPLACE INTO `video` (`id`,`video_id`,`uri`,`name`,`size`,`date`,`duration`,`is_downloaded`,`is_private`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Video value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.videoId);
        // A null uri or name is bound explicitly as SQL NULL rather than passed to bindString.
        if (value.uri == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.uri);
        }
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        stmt.bindLong(5, value.size);
        stmt.bindLong(6, value.date);
        stmt.bindLong(7, value.duration);
        // Booleans are written as 1 or 0, which the list callables read back by testing for
        // nonzero.
        final int _tmp;
        _tmp = value.isDownloaded ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isPrivate ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
      }
    };
    this.__deletionAdapterOfVideo = new EntityDeletionOrUpdateAdapter<Video>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `video` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Video value) {
        // Only id takes part in the delete, so a Video whose other fields differ from the stored
        // row still removes the row with its id.
        stmt.bindLong(1, value.id);
      }
    };
  }

  @Override
  public Object deleteAll(final Video[] videos, final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
    // true marks the work as transactional for CoroutinesRoom, while DeleteAllCallable itself
    // begins and ends the transaction. InsertAllCallable below follows the same pattern.
    return CoroutinesRoom.execute(__db, true, new DeleteAllCallable(this,videos), $completion);
  }

  @Override
  public Object insertAll(final Video[] videos, final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new InsertAllCallable(this, videos), $completion);
  }

  @Override
  public Object getAllVideos(final kotlin.coroutines.Continuation<? super List<Video>> $completion) {
    // This query is released inside ListVideosReleasingCallable after its one run, unlike the
    // LiveData queries below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `video`", 0);
    return CoroutinesRoom.execute(__db, false, new ListVideosReleasingCallable(this, _statement), $completion);
  }

  @Override
  public LiveData<List<Video>> getVideos() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `video` WHERE `is_private` = 0", 0);
    // Listing the video table makes the LiveData re-run the callable whenever that table is
    // invalidated, and false runs the read outside a transaction. The same query serves every
    // re-run, so its callable releases it only on finalize.
    return __db.getInvalidationTracker().createLiveData(new String[]{"video"}, false, new ListVideosCallable(this, _statement));
  }

  @Override
  public LiveData<List<Video>> getPrivateVideos() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `video` WHERE `is_private` = 1", 0);
    // Same pattern as getVideos, but it selects only rows whose is_private is 1.
    return __db.getInvalidationTracker().createLiveData(new String[]{"video"}, false, new ListPrivateVideosCallable(this, _statement));
  }

  @Override
  public LiveData<List<Video>> getDownloadedVideos() {
    // Both conditions must hold, so private downloaded rows are left to getPrivateVideos.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `video` WHERE `is_downloaded` = 1 AND `is_private` = 0", 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"video"}, false, new ListDownloadedVideosCallable(this, _statement));
  }
}
