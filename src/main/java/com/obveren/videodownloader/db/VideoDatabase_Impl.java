/*
 * Describes to Room the `video` table at schema version 1 and hands out a single shared DAO.
 * createOpenHelper supplies the open callback: it creates the tables in a new file, and on each
 * open it keeps the raw database and starts invalidation tracking. That tracking is what lets the
 * DAO's LiveData queries refresh when the table changes.
 */
package com.obveren.videodownloader.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import app.download.videodb.VideoDao;
import app.download.videodb.VideoDaoImpl;

/**
 * What Room's compiler generates for VideoDatabase: the schema of the `video` table and the DAO.
 */
public final class VideoDatabase_Impl extends VideoDatabase {
    private volatile VideoDao _videoDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // These column names must match the names that ListDownloadedVideosCallable and
                // ListPrivateVideosCallable read; a column missing there throws in
                // getColumnIndexOrThrow.
                db.execSQL("CREATE TABLE IF NOT EXISTS `video` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `video_id` INTEGER NOT NULL, `uri` TEXT, `name` TEXT, `size` INTEGER NOT NULL, `date` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `is_downloaded` INTEGER NOT NULL, `is_private` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored identity hash 'video-1' is the same string passed to RoomOpenHelper
                // below.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'video-1')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `video`");
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Validation always succeeds, so an existing table is accepted without its columns
                // being checked.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "video-1", "video-1");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only the `video` table is tracked, so observers of that table are told of its changes.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "video");
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction, and endTransaction in finally rolls it back if
            // execSQL throws before setTransactionSuccessful.
            beginTransaction();
            db.execSQL("DELETE FROM `video`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public VideoDao videoDao() {
        // The volatile field lets later calls skip the lock, and the second check stops two
        // threads from each creating a VideoDaoImpl.
        if (_videoDao == null) {
            synchronized (this) {
                if (_videoDao == null) {
                    _videoDao = new VideoDaoImpl(this);
                }
            }
        }
        return _videoDao;
    }
}
