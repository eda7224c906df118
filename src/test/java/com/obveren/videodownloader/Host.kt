package com.obveren.videodownloader

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.obveren.videodownloader.ui.activities.MainActivity
import app.ui.widgets.CookiePreferences
import com.obveren.videodownloader.db.VideoDatabase
import com.tonyodev.fetch2.Fetch
import device.MediaStoreProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import android.os.Environment

/** A view of the activity's that must be there. */
fun <T : android.view.View> android.app.Activity.view(id: Int): T = findViewById<T>(id)!!

/** A view under this one that must be there. */
fun <T : android.view.View> android.view.View.child(id: Int): T = findViewById<T>(id)!!

/** A view of the dialog's that must be there. */
fun <T : android.view.View> android.app.Dialog.child(id: Int): T = findViewById<T>(id)!!

/** The host's side of a run: the device's stand-ins, and waiting for the app's work. */
object Host {
    /** A new device: no scanned videos, and none of the app's state left from an earlier run. */
    fun setUpDevice() {
        VideoDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        CookiePreferences.prefs.edit().clear().commit()
        Fetch.downloads.clear()
        MediaStoreProvider.ids.clear()
        // As on a device, the public folders (Movies) lie in the external storage directory.
        val movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
        ShadowEnvironment.setExternalStorageDirectory(movies.parentFile!!.toPath())
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
    }

    /** Runs the main looper until [done] holds, while background work goes on. */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "Timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    fun currentFragment(activity: MainActivity): Fragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }
}
