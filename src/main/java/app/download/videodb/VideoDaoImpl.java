package app.download.videodb;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

import java.util.List;

import q.v.b;
import q.v.d;
import q.v.e;
import q.v.k;
import q.v.m;
import q.x.a.f.f;

public final class  VideoDaoImpl implements VideoDao {
  public final k __db;

  public final e<Video> __insertionAdapterOfVideo;

  public final d<Video> __deletionAdapterOfVideo;

  public VideoDaoImpl(k __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideo = new e<Video>(__db) {
      @Override
      public String b() {
        // An id of 0 becomes NULL through nullif. OR REPLACE replaces a row that conflicts on a
        // unique constraint instead of failing.
        return "INSERT OR REPLACE INTO `video` (`id`,`video_id`,`uri`,`name`,`size`,`date`,`duration`,`is_downloaded`,`is_private`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(f stmt, Video value) {
        stmt.e.bindLong(1, value.id);
        stmt.e.bindLong(2, value.videoId);
        if (value.uri == null) {
          stmt.e.bindNull(3);
        } else {
          stmt.e.bindString(3, value.uri);
        }
        if (value.name == null) {
          stmt.e.bindNull(4);
        } else {
          stmt.e.bindString(4, value.name);
        }
        stmt.e.bindLong(5, value.size);
        stmt.e.bindLong(6, value.date);
        stmt.e.bindLong(7, value.duration);
        // Booleans are stored as 1 or 0. The list readers treat any non-zero value as true.
        final int _tmp;
        _tmp = value.isDownloaded ? 1 : 0;
        stmt.e.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isPrivate ? 1 : 0;
        stmt.e.bindLong(9, _tmp_1);
      }
    };
    this.__deletionAdapterOfVideo = new d<Video>(__db) {
      @Override
      public String b() {
        // Rows are matched by id alone. The other fields of the Video are ignored.
        return "DELETE FROM `video` WHERE `id` = ?";
      }

      @Override
      public void d(f stmt, Video value) {
        stmt.e.bindLong(1, value.id);
      }
    };
  }

  @Override
  public Object deleteAll(final Video[] videos, final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
    return b.a(__db, true, new DeleteAllCallable(this,videos), $completion);
  }

  @Override
  public Object insertAll(final Video[] videos, final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
    return b.a(__db, true, new InsertAllCallable(this, videos), $completion);
  }

  @Override
  public Object getAllVideos(final kotlin.coroutines.Continuation<? super List<Video>> $completion) {
    final m _statement = new m(RoomSQLiteQuery.acquire("SELECT * FROM `video`", 0));
    return b.a(__db, false, new ListVideosReleasingCallable(this, _statement), $completion);
  }

  @Override
  public LiveData<List<Video>> getVideos() {
    final m _statement = new m(RoomSQLiteQuery.acquire("SELECT * FROM `video` WHERE `is_private` = 0", 0));
    return __db.getInvalidationTracker().createLiveData(new String[]{"video"}, false, new ListVideosCallable(this, _statement));
  }

  @Override
  public LiveData<List<Video>> getPrivateVideos() {
    final m _statement = new m(RoomSQLiteQuery.acquire("SELECT * FROM `video` WHERE `is_private` = 1", 0));
    return __db.getInvalidationTracker().createLiveData(new String[]{"video"}, false, new ListVideosAltCallable(this, _statement));
  }

  @Override
  public LiveData<List<Video>> getDownloadedVideos() {
    final m _statement = new m(RoomSQLiteQuery.acquire("SELECT * FROM `video` WHERE `is_downloaded` = 1 AND `is_private` = 0", 0));
    return __db.getInvalidationTracker().createLiveData(new String[]{"video"}, false, new ListVideosSecondCallable(this, _statement));
  }
}
