/*
 * Builds the list of downloadable files for the URLs passed in, then downloads and plays them
 * through the fetch library. onCreate wires the views and starts a coroutine that resolves each
 * URL with findVideos into the shared videos list. It then asks fetch for earlier downloads.
 * downloadVideo enqueues one request per row. DownloadStatusListener and the enqueue error path
 * both feed updateRow, which swaps in a copy of the row and resubmits the list.
 */
package com.obveren.videodownloader.ui.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.download.adapter.DownloadVideoAdapter
import app.download.callback.AddVideoCallback
import app.download.callback.FetchResultCallback
import app.download.listeners.DownloadStatusListener
import app.download.listeners.VimeoService
import app.download.model.DownloadVideo
import app.util.openFile
import app.util.videoId
import app.video.binding.ListScreenBinding
import com.obveren.videodownloader.R
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Status
import kotlinx.coroutines.launch
import java.io.IOException

/**
 * Lists the videos found on a page (extras `videos_url`, the URLs joined with `|`, and
 * `video_title`) with their sizes, and downloads the ones the user picks.
 */
class DownloadVideoActivity : AppCompatActivity() {

    @JvmField
    val videos = mutableListOf<DownloadVideo>()
    lateinit var fetch: Fetch
    lateinit var videoAdapter: DownloadVideoAdapter
    lateinit var binding: ListScreenBinding

    /** Whether new downloads go to the private folder. */
    private var privateFolder = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_video)
        // The root is the parent of list_container, which must be a ConstraintLayout for this cast
        // to succeed.
        val root = ActivityCompat.requireViewById<View>(this, R.id.list_container).parent as ConstraintLayout
        binding = ListScreenBinding(root, ActivityCompat.requireViewById(this, R.id.icon), ActivityCompat.requireViewById(this, R.id.title), ActivityCompat.requireViewById(this, R.id.subtitle),
            ActivityCompat.requireViewById(this, R.id.list_container), ActivityCompat.requireViewById(this, R.id.recycler_view), ActivityCompat.requireViewById(this, R.id.empty_text),
            ActivityCompat.requireViewById(this, R.id.action_icon), ActivityCompat.requireViewById(this, R.id.footer_text))
        val title = intent.getStringExtra("video_title").orEmpty()
        binding.title.text = title

        videoAdapter = DownloadVideoAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = videoAdapter
        binding.actionIcon.setOnClickListener {
            privateFolder = !privateFolder
            it.isSelected = privateFolder
            binding.footerText.setText(if (privateFolder) R.string.save_private else R.string.save_public)
        }
        fetch = newFetch()

        // Empty pieces are dropped, so a missing extra gives no URLs and "a||b" gives just a and
        // b.
        val urls = intent.getStringExtra("videos_url").orEmpty().split("|").filter { it.isNotEmpty() }
        lifecycleScope.launch {
            // URLs are resolved in turn and videos keeps their order. A video-page URL whose
            // config can't be read adds nothing, while any other URL always adds one row.
            for (url in urls) {
                videos += findVideos(url, title)
            }
            binding.emptyText.visibility = if (videos.isEmpty()) View.VISIBLE else View.GONE
            // Gives the rows of earlier downloads their status back, then shows the list.
            fetch.getDownloads(FetchResultCallback<Any>(this@DownloadVideoActivity))
        }
    }

    private fun newFetch() = Fetch().addListener(DownloadStatusListener(this))

    /** The downloadable files of one URL: those of a video page's config, or the URL itself. */
    private suspend fun findVideos(url: String, title: String): List<DownloadVideo> {
        val service = VimeoService.VimeoServiceProvider.INSTANCE.create()
        val id = videoId(url)
        if (id != null) {
            // Both an IOException and an absent body end in an empty list for this URL.
            val config = try {
                service.getVideoConfig(id).body()
            } catch (e: IOException) {
                null
            } ?: return emptyList()
            val name = config.getAsJsonObject("video")?.get("title")?.asString ?: title
            val files = config.getAsJsonObject("request")?.getAsJsonObject("files")
                ?.getAsJsonArray("progressive") ?: return emptyList()
            return files.map { it.asJsonObject }.map { file ->
                val fileUrl = file.get("url").asString
                // Each progressive file becomes one row under the video's name, so files of
                // different qualities share a name and differ in quality and extension.
                DownloadVideo(fileUrl, extension(fileUrl), file.get("size")?.asInt ?: 0, fileName(name),
                    0, file.get("quality")?.asString.orEmpty(), 0, Status.NONE, false)
            }
        }
        val size = try {
            service.fetchUrl(url)
                .headers()["Content-Length"]?.toIntOrNull() ?: 0
        } catch (e: IOException) {
            0
        }
        val baseName = url.substringBefore('?').substringAfterLast('/').substringBeforeLast('.')
        return listOf(DownloadVideo(url, extension(url), size, fileName(baseName.ifEmpty { title }), 0, "", 0, Status.NONE, false))
    }

    /**
     * With no dot in the last path segment the default is used, so .../download gives mp4.
     */
    private fun extension(url: String) =
        url.substringBefore('?').substringAfterLast('/').substringAfterLast('.', "mp4").lowercase()

    /**
     * Each character outside letters, digits, dot, underscore, space and hyphen becomes an
     * underscore, so "a/b:c" gives "a_b_c". A blank result becomes "video".
     */
    private fun fileName(name: String) = name.replace(Regex("[^A-Za-z0-9._ -]"), "_").ifBlank { "video" }

    fun downloadVideo(item: DownloadVideo) {
        if (fetch.isClosed) {
            fetch = newFetch()
        }
        // isPrivate and filePath are set here, before item.file is read for the request's path.
        item.isPrivate = privateFolder
        item.filePath = ""
        val request = Request(item.url, item.file.path)
        // The request id is what links fetch's later status reports back to this row in updateRow.
        item.requestId = request.id
        fetch.enqueue(request, AddVideoCallback<Request>(this, item)) {
            updateRow(request.id, Status.FAILED, 0)
        }
    }

    fun playVideo(item: DownloadVideo) = openFile(this, item.file)

    /** Shows a download's status and progress on its row. */
    fun updateDownload(download: Download) {
        updateRow(download.request.id, download.status, download.progress)
    }

    private fun updateRow(requestId: Int, status: Status, progress: Int) {
        // A report for a request that no row holds is ignored.
        val index = videos.indexOfFirst { it.requestId == requestId }
        if (index < 0) return
        val item = videos[index]
        // A new object, so that the adapter's diff sees the change.
        videos[index] = DownloadVideo(item.url, item.format, item.size, item.name, progress, item.quality,
            item.requestId, status, item.isPrivate)
        videoAdapter.submitList(videos)
    }
}
