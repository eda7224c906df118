/*
 * Checks that a fresh start of the app lands on the main activity's home destination, with the
 * action bar showing and the search view, download button and how-to button in place.
 * Host.setUpDevice runs before each test, so no state from an earlier run carries over.
 */
package com.obveren.videodownloader

import android.widget.FrameLayout
import androidx.appcompat.widget.SearchView
import com.obveren.videodownloader.ui.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @org.junit.Before
    fun setUp() = Host.setUpDevice()

    @Test
    fun startsToTheHomeScreen() {
        val activity = StartApp.launch() as MainActivity
        assertEquals(R.id.navigation_home, activity.navController.currentDestination!!.id)
        assertTrue(activity.supportActionBar!!.isShowing)
        assertNotNull(activity.view<SearchView>(R.id.search_view))
        assertNotNull(activity.view<FrameLayout>(R.id.button_download))
        // isShown needs this view and every ancestor to be visible, so it checks more than the
        // view's own visibility.
        assertTrue(activity.view<android.view.View>(R.id.button_how_to).isShown)
    }
}
