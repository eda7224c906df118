package app.viewmodel

import android.app.Application
import android.media.MediaMetadataRetriever
import android.os.Build
import android.provider.MediaStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.repository.VideoRepository
import app.download.videodb.Video
import com.obveren.videodownloader.AndroidApp
import com.obveren.videodownloader.db.VideoDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoViewModel(application: Application) : AndroidViewModel(application) {

    private val database = VideoDatabase.getInstance(application)

    private val repository: VideoRepository
    @JvmField
    val status = MutableLiveData<Int>()

    init {
        repository = VideoRepository(videoDao = database.videoDao())
    }

    /**
     * Launching a new coroutine to insert the data in a non-blocking way
     */
    fun insert(video: Video) = viewModelScope.launch {
        repository.insertVideo(video)
    }

    fun delete(video: Video) = viewModelScope.launch {
        repository.deleteVideo(video)
    }

    /**
     * The list a library screen shows for its status: -1 the public videos, PRIVATE the private
     * ones, DOWNLOADED the ones this app downloaded.
     */
    fun getAll(type: Int): LiveData<List<Video>> = when (type) {
        PRIVATE -> database.videoDao().getPrivateVideos()
        DOWNLOADED -> database.videoDao().getDownloadedVideos()
        else -> database.videoDao().getVideos()
    }

    companion object {
        const val PRIVATE = 1
        const val DOWNLOADED = 2
    }

    // get all video in phone
    fun updateVideosInDb() = viewModelScope.launch(Dispatchers.IO) {
        // Runs on the IO dispatcher because the database read, the MediaStore query and the
        // metadata reads all block. Stored rows are read before the scan so their flags can be
        // carried over.
        val downloadVideos = database.videoDao().getAllVideos()
        val appVideo = mutableListOf<Video>()

        // Without storage permission the phone's video list stays empty
        if (AndroidApp.instance!!.hasStoragePermissions()) {
            var idIndex: Int
            var displayName: Int
            var size: Int
            var dateAddedIndex: Int
            var data: Int
            var duration: Int? = null

            val projection = mutableListOf(
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.DATA
            )

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The duration column is only requested on API 29 and above
                projection += MediaStore.Video.Media.DURATION
            }

            AndroidApp.instance!!.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection.toTypedArray(), // Projection to retrieve
                null, // Selection criteria
                null, // Selection args
                null // Sort order
            )?.use { cursor ->
                idIndex = cursor.getColumnIndex(MediaStore.Video.Media._ID)
                displayName = cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME)
                size = cursor.getColumnIndex(MediaStore.Video.Media.SIZE)
                dateAddedIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED)
                data = cursor.getColumnIndex(MediaStore.Video.Media.DATA)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    duration = cursor.getColumnIndex(MediaStore.Video.Media.DURATION)
                }

                // One retriever is reused for every row and released once the cursor is exhausted.
                val retriever = MediaMetadataRetriever()
                while (cursor.moveToNext()) {
                    val idFile = cursor.getLong(idIndex)
                    val dataVideo = cursor.getString(data)
                    val durationVideo = duration

                    // Falls back to reading the file through the retriever when no duration column
                    // was requested (below API 29) or when MediaStore reports a duration of 0.
                    val value = if (durationVideo == null) {
                        getDuration(dataVideo, retriever)
                    } else {
                        val durationVideo = cursor.getInt(durationVideo)
                        if (durationVideo == 0) {
                            getDuration(dataVideo, retriever)
                        } else {
                            durationVideo
                        }
                    }

                    appVideo += Video(
                        0, idFile.toInt(),
                        dataVideo,
                        cursor.getString(displayName),
                        cursor.getInt(size),
                        cursor.getLong(dateAddedIndex),
                        value, false, false
                    )
                }
                retriever.release()
                cursor.close()
            } ?: return@launch
        } else return@launch

        // Update download video status
        appVideo.forEach { video ->
            downloadVideos.find { it.videoId == video.videoId }?.let {
                // Rows are matched by MediaStore _ID, so the rebuilt entry carries over the stored
                // row's id and its download and private flags.
                video.id = it.id
                video.isDownloaded = it.isDownloaded
                video.isPrivate = it.isPrivate
            }
        }

        // Find downloaded video not in current file dir, which was probably deleted
        var downloadedVideoForDelete = downloadVideos.filter { video ->
            !video.isPrivate && appVideo.find { it.videoId == video.videoId } == null
        }

        // Private rows are never listed for deletion, even when their file is gone from
        // MediaStore. Without permission, or when the query returns null, nothing gets here.
        repository.updateVideos(downloadedVideoForDelete, appVideo)
    }
}
