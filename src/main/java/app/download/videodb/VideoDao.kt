package app.download.videodb

import androidx.lifecycle.LiveData

/**
 * The `video` table's queries. The lists follow the table's changes; VideoDaoImpl holds the SQL.
 */
interface VideoDao {
    suspend fun insertAll(vararg videos: Video)

    suspend fun deleteAll(vararg videos: Video)

    /** Every stored row, read once. */
    suspend fun getAllVideos(): List<Video>

    /** The public videos. */
    fun getVideos(): LiveData<List<Video>>

    /** The videos kept in the private folder. */
    fun getPrivateVideos(): LiveData<List<Video>>

    /** The public videos this app downloaded. */
    fun getDownloadedVideos(): LiveData<List<Video>>
}
