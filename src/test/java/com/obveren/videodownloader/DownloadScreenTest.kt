/*
 * Runs DownloadVideoActivity against a local VideoSiteServer that serves files from a temporary
 * folder, and checks the listed rows, a finished download and its database row, failures, where
 * files are placed, and how earlier downloads come back. startSite points the Vimeo service at the
 * server through the vimeo.base_url property and clears the service's shared instance, so the next
 * use builds one with this test's address. Rows are read from the adapter's current list; buttons
 * are pressed on view holders after a manual layout.
 */
package com.obveren.videodownloader

import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.download.callback.FetchResultCallback
import app.download.listeners.VimeoService
import app.download.model.DownloadVideo
import app.download.videodb.Video
import app.video.VideoScanListener
import com.obveren.videodownloader.db.VideoDatabase
import com.obveren.videodownloader.ui.activities.DownloadVideoActivity
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Status
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import videosite.VideoSiteServer
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class DownloadScreenTest {
    private lateinit var site: VideoSiteServer

    @Before
    fun startSite() {
        Host.setUpDevice()
        val root = Files.createTempDirectory("site").toFile()
        // Folder 42 holds two qualities of one page's video and clip.mp4 is a direct file; the
        // sizes 1000, 3000 and 2000 tell the three apart in the assertions.
        File(root, "42").mkdirs()
        File(root, "42/360p.mp4").writeBytes(ByteArray(1000) { 1 })
        File(root, "42/720p.mp4").writeBytes(ByteArray(3000) { 2 })
        File(root, "clip.mp4").writeBytes(ByteArray(2000) { 3 })
        // All URLs below come from site.baseUrl(), so no test depends on the port passed here.
        site = VideoSiteServer(0, root)
        System.setProperty("vimeo.base_url", site.baseUrl())
        // Cleared after the property is set, so an instance made in an earlier test cannot keep
        // the old server's address.
        VimeoService.VimeoServiceProvider.instance = null
    }

    @After
    fun stopSite() = site.stop()

    /**
     * urls is a "|"-separated list passed in the videos_url extra; setup() runs the activity
     * through create, start and resume.
     */
    private fun open(urls: String): DownloadVideoActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DownloadVideoActivity::class.java)
            .putExtra("videos_url", urls).putExtra("video_title", "A page")
        return Robolectric.buildActivity(DownloadVideoActivity::class.java, intent).setup().get()
    }

    private fun rows(activity: DownloadVideoActivity) = activity.videoAdapter.currentList

    private fun row(activity: DownloadVideoActivity, url: String) = rows(activity).first { it.url == url }

    private fun press(activity: DownloadVideoActivity, url: String, button: Int) {
        val list = activity.view<RecyclerView>(R.id.recycler_view)
        // The recycler view has no window size here, so without this measure and layout no view
        // holder is bound and the lookup below finds none.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val holder = list.findViewHolderForAdapterPosition(rows(activity).indexOf(row(activity, url)))!!
        holder.itemView.child<View>(button).performClick()
    }

    @Test
    fun listsAPagesVideosAndDownloadsOne() {
        val clip = site.baseUrl() + "files/clip.mp4"
        // The vimeo.com/42 page gives the two files in folder 42 through the service, and the clip
        // is a direct link, so three rows are expected.
        val activity = open("https://vimeo.com/42|$clip")
        Host.waitFor("the rows") { rows(activity).size == 3 }
        // The expected order follows size: 360p at 1000 bytes, the clip with no quality at 2000,
        // then 720p at 3000.
        assertEquals(listOf(1000, 2000, 3000), rows(activity).map { it.size })
        assertEquals(listOf("360p", "", "720p"), rows(activity).map { it.quality })
        assertEquals(listOf("mp4", "mp4", "mp4"), rows(activity).map { it.format })
        assertEquals("A page", activity.view<android.widget.TextView>(R.id.title).text.toString())

        press(activity, clip, R.id.button_download)
        Host.waitFor("the download") { row(activity, clip).status == Status.COMPLETED }
        // A public download is expected in the Movies folder under VideoDownloader, named after
        // the URL's file.
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "VideoDownloader/clip.mp4")
        assertEquals(2000L, file.length())
        val dao = VideoDatabase.getInstance(RuntimeEnvironment.getApplication()).videoDao()
        var stored = emptyList<app.download.videodb.Video>()
        // The row is written after the download completes and away from the main thread, so the
        // wait polls the DAO until one appears.
        Host.waitFor("the stored video") { stored = runBlocking { dao.getAllVideos() }; stored.isNotEmpty() }
        assertEquals(file.path, stored.single().uri)
        assertTrue(stored.single().isDownloaded)
        // A positive videoId, unlike the 0 expected in the unreadable-file test below, shows the
        // media scan of the real file gave the row its id.
        assertTrue(stored.single().videoId > 0)
    }

    @Test
    fun aMissingFileOrAGoneServerFails() {
        val missing = site.baseUrl() + "files/missing.mp4"
        // The first URL names a file the server lacks; the second is the gone server of the test's
        // name. Rows still appear, with the format taken from each URL's extension.
        val activity = open("$missing|http://127.0.0.1:1/gone.webm")
        Host.waitFor("the rows") { rows(activity).size == 2 }
        assertEquals(listOf("mp4", "webm"), rows(activity).map { it.format })
        // Neither source reports a length, so both rows have size 0.
        assertEquals(listOf(0, 0), rows(activity).map { it.size })

        press(activity, missing, R.id.button_download)
        Host.waitFor("the failure") { row(activity, missing).status == Status.FAILED }
        // The failed row must stay in the list rather than be dropped.
        Host.waitFor("the failed row") { activity.videoAdapter.itemCount == 2 }
        // A second press on the failed row retries; the final wait needs app.downloads empty, so
        // the failed retry must leave no entry behind.
        press(activity, missing, R.id.button_download)
        val app = RuntimeEnvironment.getApplication() as AndroidApp
        Host.waitFor("the second failure") { app.downloads.isEmpty() && row(activity, missing).status == Status.FAILED }
    }

    @Test
    fun aFileTheScannerCannotReadIsStillStored() {
        val app = RuntimeEnvironment.getApplication() as AndroidApp
        // The path does not exist, so the scanner cannot read the file.
        val video = Video(0, 0, "/nowhere/gone.mp4", "gone.mp4", 1, 1, 0, true, false)
        // VideoScanListener gets the scan's result; the row must be stored anyway, with videoId
        // left at 0.
        MediaScannerConnection.scanFile(app, arrayOf(video.uri), null, VideoScanListener(app, video))
        val dao = VideoDatabase.getInstance(app).videoDao()
        Host.waitFor("the stored video") { runBlocking { dao.getAllVideos() }.isNotEmpty() }
        assertEquals(0, runBlocking { dao.getAllVideos() }.single().videoId)
    }

    @Test
    fun privateAndPublicFilesGoApart() {
        // isPrivate true puts the file under the app's filesDir, named title_quality.format:
        // "clip" + "_720p" + ".webm".
        val video = DownloadVideo("u", "webm", 1, "clip", 0, "720p", 0, Status.NONE, true)
        assertEquals(File(RuntimeEnvironment.getApplication().filesDir, "VideoDownloader/clip_720p.webm"), video.file)
        video.isPrivate = false
        // With an empty quality the "_" suffix is dropped, giving clip.webm in the public Movies
        // folder.
        video.quality = ""
        assertEquals(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
            "VideoDownloader/clip.webm"), video.file)
    }

    @Test
    fun earlierDownloadsComeBackAndGoneFilesAreDropped() {
        val clip = site.baseUrl() + "files/clip.mp4"
        val activity = open(clip)
        Host.waitFor("the row") { rows(activity).size == 1 }
        val kept = rows(activity).single()
        File(kept.file.parent!!).mkdirs()
        // The file of an earlier download must exist on disk for its row to be restored.
        kept.file.writeBytes(ByteArray(10))
        val done = Download(Request(clip, kept.file.path)).apply { status = Status.COMPLETED }
        // A completed download whose file path does not exist.
        val gone = Download(Request("http://x/y.mp4", "/nowhere/y.mp4")).apply { status = Status.COMPLETED }
        Fetch.downloads.clear()
        Fetch.downloads += listOf(done, gone)

        // Delivers both downloads to the activity as if Fetch had returned them as its earlier
        // downloads.
        FetchResultCallback<Any>(activity).call(listOf(done, gone))
        assertEquals(Status.COMPLETED, kept.status)
        // A completed download restores its row as finished, at 100 percent and with the
        // download's request id.
        assertEquals(100, kept.progress)
        assertEquals(done.request.id, kept.requestId)
        // The restored file lies in the public folder, so the row is public.
        assertFalse(kept.isPrivate)
        // The download whose file is gone is removed from Fetch's list; the one with a file stays.
        assertEquals(listOf(done), Fetch.downloads)
    }
}
