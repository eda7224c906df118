/*
 * Wraps VideoDao in suspend calls; updateVideos deletes all old videos, then inserts the new ones,
 * as two separate DAO calls.
 */
package app.repository

import app.download.videodb.Video
import app.download.videodb.VideoDao

class VideoRepository(private val videoDao: VideoDao) {
    suspend fun insertVideo(video: Video) = videoDao.insertAll(video)

    suspend fun deleteVideo(video: Video) = videoDao.deleteAll(video)

    suspend fun updateVideos(oldVideos: List<Video>, newVideos: List<Video>) {
        videoDao.deleteAll(*oldVideos.toTypedArray())
        videoDao.insertAll(*newVideos.toTypedArray())
    }
}
