@file:JvmName("Videos")

package app.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import app.download.videodb.Video
import com.karumi.dexter.Dexter
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import java.io.File

private val VIDEO_PAGE = Regex("^https?://(?:www\\.|player\\.)?vimeo\\.com/(?:video/)?(\\d+)(?:[/?#].*)?$")

/** The id of the video that a page URL shows, or null when it isn't a video page VimeoService reads. */
fun videoId(url: String): Int? = VIDEO_PAGE.matchEntire(url)?.groupValues?.get(1)?.toIntOrNull()

/** Plays a library video in a video player. */
fun openVideo(activity: Activity, video: Video) = openFile(activity, File(video.uri))

/** Opens a video file in a video player through its FileProvider URI. */
fun openFile(activity: Activity, file: File) {
    val uri = FileProvider.getUriForFile(activity, activity.packageName, file)
    val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/*")
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    activity.startActivity(intent)
}

/** Asks for the storage permissions through Dexter. */
fun requestStoragePermissions(context: Context, listener: MultiplePermissionsListener) {
    Dexter.withContext(context)
        .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .withListener(listener)
        .check()
}
