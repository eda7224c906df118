/*
 * Checks on the main activity that the web view's chrome client takes a page video to full screen
 * and back, and that the home ad card shows the loaded ad. Going full screen hides the action bar,
 * sets the fullscreen and keep-screen-on window flags, moves the video view into video_layout and
 * hides non_video_layout; leaving must undo each of these and call the page's callback.
 */
package com.obveren.videodownloader

import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.TextView
import com.obveren.videodownloader.ui.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FullscreenAndAdsTest {
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        Host.setUpDevice()
        activity = StartApp.launch() as MainActivity
    }

    private fun flags() = activity.window.attributes.flags

    @Test
    fun aPageVideoGoesFullScreenAndBack() {
        val webView = activity.view<WebView>(R.id.web_view)
        // The client the activity set on the web view, reached through its Robolectric shadow.
        val chrome = shadowOf(webView).webChromeClient!!
        val video = View(activity)
        var hidden = false
        // The callback only records that it ran, so the test can see that leaving full screen
        // calls it.
        chrome.onShowCustomView(video, WebChromeClient.CustomViewCallback { hidden = true })
        assertFalse(activity.supportActionBar!!.isShowing)
        assertTrue(flags() and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
        assertTrue(flags() and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        assertEquals(activity.view<ViewGroup>(R.id.video_layout), video.parent)
        assertEquals(View.GONE, activity.view<View>(R.id.non_video_layout).visibility)

        chrome.onHideCustomView()
        // Advancing the main looper a second lets posted or delayed work run before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertTrue(hidden)
        assertTrue(activity.supportActionBar!!.isShowing)
        // Masking with both flags gives 0 only when both are cleared.
        assertEquals(0, flags() and (WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON))
        assertNull(video.parent)
        assertEquals(View.VISIBLE, activity.view<View>(R.id.non_video_layout).visibility)
    }

    @Test
    fun theHomeAdCardShowsTheLoadedAd() {
        val card = activity.view<View>(R.id.native_ad_view_layout)
        assertEquals(View.VISIBLE, card.visibility)
        // The card's headline, call to action, icon and media image must all be filled from the
        // loaded ad.
        assertEquals("Test ad", card.child<TextView>(R.id.headline).text.toString())
        assertEquals("Open", card.child<TextView>(R.id.call_to_action).text.toString())
        assertNotNull(card.child<android.widget.ImageView>(R.id.icon).drawable)
        assertEquals(View.VISIBLE, card.child<View>(R.id.media_image).visibility)
        assertNull((activity.application as AndroidApp).adOptions)
    }
}
