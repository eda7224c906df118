/*
 * Keeps a single Room database per process, built on the first getInstance call.
 */
package com.obveren.videodownloader.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.download.videodb.VideoDao

/**
 * The `video` table's database; Room builds VideoDatabase_Impl.
 */
abstract class VideoDatabase : RoomDatabase() {
    abstract fun videoDao(): VideoDao

    companion object {
        @Volatile
        private var instance: VideoDatabase? = null

        /**
         * The check inside the lock stops two racing threads from each building a database, and
         * the application context keeps no Activity alive.
         */
        fun getInstance(context: Context): VideoDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, VideoDatabase::class.java, "video_database")
                .build().also { instance = it }
        }
    }
}
