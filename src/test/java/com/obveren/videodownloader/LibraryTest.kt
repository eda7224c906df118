/*
 * Tests the offline library screens, public videos, downloads and private videos, each an
 * OfflineLibraryFragment reached through the main activity's navigation. Phone videos are made by
 * writing files into the Movies folder and registering them with MediaStoreProvider, the media
 * content provider that Host sets up; VideoDatabase's DAO is used directly to seed or check stored
 * rows. openLibrary answers the storage permission request so the fragment's scan can run, and
 * rows are checked through the adapter's current list or through laid-out view holders.
 */
package com.obveren.videodownloader

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.download.adapter.MixedItemAdapter
import app.download.videodb.Video
import app.ui.home.OfflineLibraryFragment
import app.viewmodel.VideoViewModel
import com.google.android.gms.ads.nativead.NativeAd
import com.karumi.dexter.DexterActivity
import com.obveren.videodownloader.db.VideoDatabase
import com.obveren.videodownloader.ui.activities.MainActivity
import device.MediaStoreProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    private val app get() = RuntimeEnvironment.getApplication() as AndroidApp
    /**
     * A getter rather than a stored value: JUnit builds the test object before setUp clears the
     * database's shared instance, so a value taken then would keep the earlier database.
     */
    private val dao get() = VideoDatabase.getInstance(app).videoDao()
    private val movies get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)

    @Before
    fun setUp() = Host.setUpDevice()

    /** A video file on the phone that the media scanner has seen. */
    private fun phoneVideo(name: String, bytes: Int): File {
        movies.mkdirs()
        // scan registers the path with the provider, so media queries return the file and
        // MediaStoreProvider.ids holds its id.
        return File(movies, name).apply { writeBytes(ByteArray(bytes)) }.also { MediaStoreProvider.scan(it.path) }
    }

    /** Opens a library screen; a permission request is answered as a user tapping Allow. */
    private fun openLibrary(destination: Int): OfflineLibraryFragment {
        val activity = StartApp.launch() as MainActivity
        activity.navController.navigate(destination)
        // The fragment is created on the main looper after navigate, so the wait idles until it is
        // current.
        Host.waitFor("the screen") { Host.currentFragment(activity) is OfflineLibraryFragment }
        // A storage permission request shows up as the next started activity; when none was
        // started the answer is skipped.
        val request = shadowOf(activity).nextStartedActivity
        if (request != null) {
            val dexter = Robolectric.buildActivity(DexterActivity::class.java, request).setup().get()
            val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            // The grant makes later permission checks pass, and onRequestPermissionsResult hands
            // the same answer to the waiting request.
            shadowOf(app).grantPermissions(*permissions)
            dexter.onRequestPermissionsResult(42, permissions, IntArray(2) { PackageManager.PERMISSION_GRANTED })
        }
        return Host.currentFragment(activity) as OfflineLibraryFragment
    }

    /**
     * The adapter's list mixes Video rows with ad items, so only the videos are kept.
     */
    private fun videos(fragment: OfflineLibraryFragment) = fragment.videosAdapter.currentList.filterIsInstance<Video>()

    @Test
    fun aGrantedScanListsThePhonesVideosAndDeleteRemovesOne() {
        val first = phoneVideo("first.mp4", 2048)
        phoneVideo("second.mp4", 4096)
        val fragment = openLibrary(R.id.navigation_videos)
        // The scan runs off the main thread, so the wait polls until both files are rows.
        Host.waitFor("two rows") { videos(fragment).size == 2 }
        assertEquals(setOf("first.mp4", "second.mp4"), videos(fragment).map { it.name }.toSet())

        val list = fragment.requireView().child<RecyclerView>(R.id.recycler_view)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val position = fragment.videosAdapter.currentList.indexOfFirst { (it as Video).name == "first.mp4" }
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        // 2048 bytes show as "2.0 KB", one decimal place of kilobytes.
        assertEquals("2.0 KB", row.child<TextView>(R.id.size).text.toString())
        // Opens the row's menu, picks delete, then confirms with the dialog's positive button.
        row.child<View>(R.id.more_options).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.delete))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(Dialog.BUTTON_POSITIVE).performClick()

        Host.waitFor("one row") { videos(fragment).size == 1 }
        // Deleting removes the file from disk, not only its row.
        assertFalse(first.exists())
        assertEquals("second.mp4", videos(fragment).single().name)
    }

    @Test
    fun anEmptyListShowsItsStateAndGoesHome() {
        // No downloaded videos exist, so the empty state must show; its download button leads back
        // to the home destination.
        val fragment = openLibrary(R.id.navigation_downloads)
        val empty = fragment.requireView().child<View>(R.id.empty_videos)
        Host.waitFor("the empty state") { empty.visibility == View.VISIBLE }
        fragment.requireView().child<View>(R.id.button_download).performClick()
        assertEquals(R.id.navigation_home, (fragment.requireActivity() as MainActivity).navController.currentDestination!!.id)
    }

    @Test
    fun theScanKeepsFlagsDropsGonePublicRowsAndKeepsPrivateOnes() {
        val kept = phoneVideo("kept.mp4", 100)
        val keptId = MediaStoreProvider.ids[kept.absolutePath]!!.toInt()
        runBlocking {
            // Three rows: one matching the scanned file by its media id, a public row whose id no
            // scanned file has, and a private row.
            dao.insertAll(
                Video(0, keptId, kept.path, "kept.mp4", 100, 1, 0, true, false),
                Video(0, 999, "/gone.mp4", "gone.mp4", 1, 1, 0, true, false),
                Video(0, 0, "/private.mp4", "private.mp4", 1, 1, 0, true, true)
            )
        }
        openLibrary(R.id.navigation_videos)
        // The scan merges into the table in the background; the wait ends once the public row with
        // no file is gone.
        Host.waitFor("the merge") { runBlocking { dao.getAllVideos() }.none { it.name == "gone.mp4" } }
        val stored = runBlocking { dao.getAllVideos() }.associateBy { it.name }
        assertEquals(setOf("kept.mp4", "private.mp4"), stored.keys)
        // The matched row keeps its downloaded flag through the merge.
        assertTrue(stored.getValue("kept.mp4").isDownloaded)
        // The private row is not compared with the scan and stays.
        assertTrue(stored.getValue("private.mp4").isPrivate)
    }

    @Test
    fun aScanWithNothingToReadDeletesNoRow() {
        runBlocking { dao.insertAll(Video(0, 5, "/d.mp4", "d.mp4", 1, 1, 0, true, false)) }
        // Runs the scan directly and joins its job, so the names read afterwards reflect it.
        fun scan() = runBlocking { VideoViewModel(app).updateVideosInDb().join(); dao.getAllVideos().map { it.name } }
        // Without the storage permissions nothing is read, and the stored row must stay.
        assertEquals(listOf("d.mp4"), scan())
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // With the media provider unregistered the query has nothing to return, and an empty read
        // must still delete no row.
        ShadowContentResolver.registerProviderInternal("media", null)
        assertEquals(listOf("d.mp4"), scan())
    }

    @Test
    fun aRowThatChangesUnderItsIdIsShownAnew() {
        runBlocking { dao.insertAll(Video(0, 1, "/p.mp4", "p.mp4", 1024, 1, 0, true, true)) }
        val fragment = openLibrary(R.id.navigation_private)
        val list = fragment.requireView().child<RecyclerView>(R.id.recycler_view)
        fun size(): String? {
            list.measure(0, 0)
            list.layout(0, 0, 1000, 2000)
            // Null while no holder is bound at position 0, so the wait keeps polling.
            return list.findViewHolderForAdapterPosition(0)?.itemView?.child<TextView>(R.id.size)?.text?.toString()
        }
        Host.waitFor("the row") { size() == "1.0 KB" }
        val stored = runBlocking { dao.getAllVideos() }.single()
        // The test expects insertAll with the stored id to overwrite the row, and the list must
        // show the new size even though the id did not change.
        runBlocking { dao.insertAll(Video(stored.id, 1, "/p.mp4", "p.mp4", 2048, 1, 0, true, true)) }
        Host.waitFor("the new size") { size() == "2.0 KB" }
    }

    @Test
    fun theDaoListsPublicPrivateAndDownloadedVideos() {
        val public = Video(0, 1, "/a.mp4", "a", 1, 1, 0, false, false)
        val downloaded = Video(0, 2, "/b.mp4", "b", 1, 1, 0, true, false)
        val private = Video(0, 3, "/c.mp4", "c", 1, 1, 0, true, true)
        runBlocking { dao.insertAll(public, downloaded, private) }
        fun names(list: androidx.lifecycle.LiveData<List<Video>>): List<String>? {
            var names: List<String>? = null
            // The LiveData's first value arrives on the main looper, which the wait below idles.
            list.observeForever { names = it.map(Video::name) }
            Host.waitFor("a list") { names != null }
            return names
        }
        // getVideos holds the public rows, downloaded or not; getPrivateVideos only private rows;
        // getDownloadedVideos only downloaded public rows.
        assertEquals(listOf("a", "b"), names(dao.getVideos()))
        assertEquals(listOf("c"), names(dao.getPrivateVideos()))
        assertEquals(listOf("b"), names(dao.getDownloadedVideos()))
        // deleteAll is given the stored row, with its id, looked up by name.
        runBlocking { dao.deleteAll(runBlocking { dao.getAllVideos() }.first { it.name == "b" }) }
        assertEquals(listOf("a", "c"), runBlocking { dao.getAllVideos() }.map { it.name })
    }

    @Test
    fun theAdIsTheFourthRowOfThreeOrMoreVideos() {
        (1..3).forEach { phoneVideo("v$it.mp4", it) }
        val fragment = openLibrary(R.id.navigation_videos)
        // Three videos and one ad row make four items, with the ad after the third video.
        Host.waitFor("the ad row") { fragment.videosAdapter.currentList.size == 4 }
        assertTrue(fragment.videosAdapter.currentList[3] is NativeAd)
        val list = fragment.requireView().child<RecyclerView>(R.id.recycler_view)
        list.measure(0, 0)
        // A taller layout so the fourth row is bound too.
        list.layout(0, 0, 1000, 4000)
        val adRow = list.findViewHolderForAdapterPosition(3)!!.itemView
        assertEquals("Test ad", adRow.child<TextView>(R.id.headline).text.toString())
    }

    @Test
    fun moreInfoShowsTheDateOrUnknownAndThePrivateFolder() {
        val fragment = openLibrary(R.id.navigation_private)
        fun info(video: Video): Map<Int, String> {
            // onResult with 2 opens the more-info dialog; its name, path and date texts are read
            // back.
            fragment.onResult(video, 2)
            val dialog = ShadowDialog.getLatestDialog()
            return listOf(R.id.name, R.id.path, R.id.date).associateWith { dialog.child<TextView>(it).text.toString() }
        }
        val dated = info(Video(1, 1, "/data/x.mp4", "x.mp4", 1, 1_700_000_000, 5000, true, true))
        // A private video shows the private-folder text in place of its path.
        assertEquals(app.getString(R.string.private_folder), dated[R.id.path])
        assertTrue(dated.getValue(R.id.date).contains("2023"))
        val undated = info(Video(2, 2, "/sdcard/y.mp4", "y.mp4", 1, 0, 0, false, false))
        assertEquals("/sdcard/y.mp4", undated[R.id.path])
        // A date of 0 is shown as "Unknown".
        assertEquals("Unknown", undated[R.id.date])
    }

    @Test
    fun shareAndTapSendTheFileThroughTheProvider() {
        val file = phoneVideo("shared.mp4", 10)
        val fragment = openLibrary(R.id.navigation_private)
        val video = Video(1, 1, file.path, "shared.mp4", 10, 1, 0, false, false)
        // Clears activities started earlier, such as the permission request, so the next one read
        // is the share chooser.
        shadowOf(fragment.requireActivity()).clearNextStartedActivities()
        // onResult with 0 shares through a chooser that wraps a send intent carrying the file as a
        // stream.
        fragment.onResult(video, 0)
        val chooser = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        // The stream's authority is the app's package name, so the file is handed out through the
        // app's content provider.
        assertEquals(app.packageName, uri.authority)

        // onResult with -1 plays the video: a view intent whose data is the same content URI.
        fragment.onResult(video, -1)
        val play = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, play.action)
        assertEquals(uri, play.data)
    }
}
