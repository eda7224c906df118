/*
 * Drives the main activity's search view and web view through Robolectric shadows. A query loads a
 * page, loadPage replays the web view client's callbacks for a page load, and the download button
 * then opens DownloadVideoActivity with the page's video URLs joined by "|" in the videos_url
 * extra. Further tests cover how typed URLs get a scheme, which resources count as videos, back
 * navigation to the home state, the progress bar and the how-to button.
 */
package com.obveren.videodownloader

import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.SearchView
import com.obveren.videodownloader.ui.activities.DownloadVideoActivity
import com.obveren.videodownloader.ui.activities.HowToActivity
import com.obveren.videodownloader.ui.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private lateinit var activity: MainActivity
    private lateinit var webView: WebView

    @Before
    fun start() {
        Host.setUpDevice()
        activity = StartApp.launch() as MainActivity
        webView = activity.view(R.id.web_view)
    }

    private fun search(text: String) {
        val searchView = activity.view<SearchView>(R.id.search_view)
        // Passing true submits the query, as pressing search would.
        searchView.setQuery(text, true)
    }

    /** What a loading page does: a new page, its resources, then the end of the load. */
    private fun loadPage(url: String, vararg resources: String) {
        val client = shadowOf(webView).webViewClient
        // Marks the start of a new page, which drops the videos found on the page before, as the
        // second load in onlyVideoResourcesCount shows.
        client.doUpdateVisitedHistory(webView, url, false)
        resources.forEach { client.onLoadResource(webView, it) }
        client.onPageFinished(webView, url)
    }

    private fun click(id: Int) = activity.view<View>(id).performClick()

    @Test
    fun searchFindsVideosAndOpensTheDownloadScreen() {
        search("cats")
        // Plain words become a Google search for them.
        assertEquals("https://google.com/search?q=cats", shadowOf(webView).lastLoadedUrl)
        // The how-to button hides once a page is shown.
        assertEquals(View.GONE, activity.view<View>(R.id.button_how_to).visibility)

        // Only a.mp4 is a video; the stylesheet is ignored.
        loadPage("https://example.com/page", "https://example.com/a.mp4", "https://example.com/style.css")
        assertTrue(activity.view<View>(R.id.button_download).isEnabled)
        click(R.id.button_download)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(DownloadVideoActivity::class.java.name, intent.component!!.className)
        assertEquals("https://example.com/a.mp4", intent.getStringExtra("videos_url"))
    }

    @Test
    fun aUrlLoadsAsTypedAndWwwGetsAScheme() {
        search("http://example.com/x")
        assertEquals("http://example.com/x", shadowOf(webView).lastLoadedUrl)
        search("www.example.com/x")
        assertEquals("https://www.example.com/x", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun onlyVideoResourcesCount() {
        search("https://example.com")
        // Of these six resources only two are kept: the YouTube mp4 is dropped, the repeated webm
        // appears once with its query string, and the png is not a video.
        loadPage("https://example.com", "https://example.com/a.webm?t=1", "https://youtube.com/b.mp4",
            "https://example.com/c.ogg", "https://example.com/a.webm?t=1", "https://example.com/d.png")
        click(R.id.button_download)
        assertEquals("https://example.com/a.webm?t=1|https://example.com/c.ogg",
            shadowOf(activity).nextStartedActivity.getStringExtra("videos_url"))

        loadPage("https://example.com/next", "https://example.com/e.png")
        // The new page found no video, so the download button is disabled.
        assertFalse(activity.view<View>(R.id.button_download).isEnabled)
    }

    @Test
    fun aVideoPageKeepsOnlyItsOwnUrl() {
        search("https://vimeo.com/42")
        // On a Vimeo page the page URL itself is sent and the video found on the other host is
        // ignored.
        loadPage("https://vimeo.com/42", "https://cdn.example.com/other.mp4")
        click(R.id.button_download)
        assertEquals("https://vimeo.com/42", shadowOf(activity).nextStartedActivity.getStringExtra("videos_url"))
    }

    @Test
    fun backGoesBackThenHome() {
        search("https://example.com")
        loadPage("https://example.com")
        // While the web view can go back, back steps back in its history and the web view stays
        // visible.
        shadowOf(webView).setCanGoBack(true)
        click(R.id.nav_back)
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertEquals(View.VISIBLE, webView.visibility)

        shadowOf(webView).setCanGoBack(false)
        // With no history left, back returns to the home state: web view hidden and its history
        // cleared, how-to shown, back disabled and the search text emptied.
        click(R.id.nav_back)
        assertEquals(View.GONE, webView.visibility)
        assertTrue(shadowOf(webView).wasClearHistoryCalled())
        assertEquals(View.VISIBLE, activity.view<View>(R.id.button_how_to).visibility)
        assertFalse(activity.view<View>(R.id.nav_back).isEnabled)
        assertEquals("", activity.view<SearchView>(R.id.search_view).query.toString())
    }

    @Test
    fun progressBarShowsWhileLoadingAndHowToOpens() {
        val progressBar = activity.view<View>(R.id.progress_bar)
        // At 40 percent the bar shows; at 100 it hides.
        shadowOf(webView).webChromeClient!!.onProgressChanged(webView, 40)
        assertEquals(View.VISIBLE, progressBar.visibility)
        shadowOf(webView).webChromeClient!!.onProgressChanged(webView, 100)
        assertEquals(View.GONE, progressBar.visibility)

        click(R.id.button_how_to)
        assertEquals(HowToActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
