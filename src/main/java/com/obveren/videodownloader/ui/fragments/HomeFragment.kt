/*
 * Runs an in-app browser in which the user types a URL or search words, and it watches what the
 * page loads for video URLs to hand to a download screen. The search view's close button acts as a
 * submit button: it loads the typed address into the WebView, and the keyboard's submit action
 * reaches it through the query listener. During each page load, BrowserWebViewClient gathers
 * matching resource URLs in a pending list and moves them into the fragment's videoUrls when the
 * page finishes. A new history entry clears videoUrls and disables the download button. A native
 * ad from the application object is bound into its layout whenever one is emitted.
 */
package com.obveren.videodownloader.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.widget.SearchView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.obveren.videodownloader.AndroidApp
import com.obveren.videodownloader.R
import com.obveren.videodownloader.ui.activities.DownloadVideoActivity
import com.obveren.videodownloader.ui.activities.HowToActivity
import app.ui.home.FullscreenToggle
import app.ui.home.HomeWebChromeClient
import app.ui.home.MainActivityFragment
import app.ui.widgets.BaseChromeClient
import app.video.binding.MainBinding

import app.util.videoId

class HomeFragment : MainActivityFragment() {

    /**
     * Stays null until the options menu is built, so every use goes through a safe call.
     */
    private var searchView: SearchView? = null
    private var searchText: EditText? = null
    /**
     * Filled by onPageFinished and cleared on each new history entry; the download click reads it
     * with duplicates removed.
     */
    private val videoUrls = mutableListOf<String>()

    /**
     * Set in onCreateView; onViewCreated and all listeners read it afterwards, so using it earlier
     * throws.
     */
    private lateinit var binding: MainBinding
    private lateinit var webView: WebView
    private lateinit var chromeClient: BaseChromeClient
    private lateinit var buttonDownload: FloatingActionButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this the framework never calls onCreateOptionsMenu, and no search field appears.
        setHasOptionsMenu(true)

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.search_view, menu)

        val item = menu.findItem(R.id.search_view)
        // The cast assumes the menu resource puts a SearchView on this item; anything else throws
        // ClassCastException.
        val searchView = item.actionView as SearchView

        this.searchView = searchView
        this.searchText = searchView.findViewById(R.id.search_src_text)

        searchView.isIconified = false
        searchView.queryHint = getString(R.string.url_placeholder)
        // The field is expanded but unfocused, so the keyboard does not open on entry.
        searchView.clearFocus()

        // The close button is turned into a dimmed search icon whose click submits the query
        // instead of clearing it.
        val searchCloseBtn = searchView.findViewById<ImageView>(R.id.search_close_btn)
        if (searchCloseBtn != null) {
            searchCloseBtn.setImageResource(R.drawable.ic_search)
            searchCloseBtn.alpha = 0.5f
            searchCloseBtn.setOnClickListener(SearchSubmitListener(searchView, this))
        }

        // The button may be null here; the listener only touches it through safe calls.
        searchView.setOnQueryTextListener(SearchQueryListener(searchCloseBtn))

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Passes false for attachToRoot because the fragment's container adds the returned root
        // itself.
        binding = MainBinding.inflate(inflater, container, false)

        val view = binding.root
        this.webView = binding.webView
        this.buttonDownload = binding.buttonDownload

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        webView.settings.javaScriptEnabled = true
        // JavaScript stays on for page players, while local file access is off.
        webView.settings.allowFileAccess = false

        val loadingLayout = binding.nonVideoLayout
        val webContainer = binding.videoLayout
        val chromeClient = HomeWebChromeClient(this, loadingLayout, webContainer).apply {
            setFullscreenCallback(FullscreenToggle(this@HomeFragment))
        }

        // Kept in a field so the client outlives this method's local.
        this.chromeClient = chromeClient
        webView.webChromeClient = chromeClient

        webView.webViewClient = BrowserWebViewClient()

        // UI listeners

        binding.buttonHowTo.setOnClickListener(NavigationClickListener(3, this))

        binding.navBack.apply {
            // Back, Forward and Home start disabled and are first enabled by
            // doUpdateVisitedHistory.
            isEnabled = false
            setOnClickListener(NavigationClickListener(0, this@HomeFragment))
        }

        binding.navForward.apply {
            isEnabled = false
            setOnClickListener(NavigationClickListener(1, this@HomeFragment))
        }

        binding.navHome.apply {
            isEnabled = false
            setOnClickListener(NavigationClickListener(2, this@HomeFragment))
        }

        buttonDownload.setOnClickListener(NavigationClickListener(4, this))

        // Load ad
        val adContainer = binding.nativeAdViewLayout
        // Hidden until an ad arrives.
        adContainer.nativeAdView.visibility = View.GONE
        AndroidApp.instance!!.loadNativeAd()
        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed. A
        // null emission leaves the layout as it was.
        AndroidApp.instance!!.nativeAdLiveData.observe(viewLifecycleOwner) { nativeAd ->
            if (nativeAd != null) {
                with(adContainer) {
                    headline.text = nativeAd.headline
                    // Falls back to the advertiser name when the ad has no body text.
                    body.text = nativeAd.body ?: nativeAd.advertiser

                    mediaImage.setMediaContent(nativeAd.mediaContent)
                    mediaImage.visibility = if (nativeAd.mediaContent != null) View.VISIBLE else View.GONE

                    icon.setImageDrawable(nativeAd.icon?.drawable)
                    iconContainer.visibility = if (nativeAd.icon?.drawable != null) View.VISIBLE else View.GONE

                    callToAction.text = nativeAd.callToAction
                    callToAction.visibility = if (nativeAd.callToAction.isNullOrEmpty()) View.GONE else View.VISIBLE

                    with(nativeAdView) {
                        // Set other ad assets.
                        headlineView = headline
                        bodyView = body
                        iconView = icon
                        mediaView = mediaImage
                        callToActionView = callToAction

                        // Call the NativeAdView's setNativeAd method to register the
                        // NativeAdObject.
                        setNativeAd(nativeAd)

                        // Made visible only after the asset views are registered with the ad.
                        visibility = View.VISIBLE
                    }
                }
            }
        }
    }


    /**
     * Returns early when the WebView is already hidden, so repeated Home taps do nothing. It hides
     * the page, clears history and the address, and disables navigation.
     */
    private fun resetToHome() {

        if (webView.visibility != View.VISIBLE) {
            return
        }

        webView.visibility = View.GONE
        webView.clearHistory()

        // A null query with submit false clears the text without loading. The query listener then
        // dims the button again.
        searchView?.setQuery(null, false)

        binding.progressBar.visibility = View.GONE

        binding.buttonHowTo.visibility = View.VISIBLE

        binding.navBack.isEnabled = false
        binding.navForward.isEnabled = false
        binding.navHome.isEnabled = false
    }

    /**
     * Inner so it can reach the fragment's views and videoUrls.
     */
    private inner class BrowserWebViewClient : WebViewClient() {

        /**
         * Starts empty and holds the last address reported, so duplicate callbacks for one URL are
         * ignored.
         */
        private var currentUrl = ""

        private val pendingVideoUrls = mutableListOf<String>()

        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
            // A repeat of the same URL returns before videoUrls is cleared, so URLs already found
            // survive.
            if (currentUrl == url) return

            currentUrl = url ?: ""

            searchView?.setQuery(url, false)

            // Moves the cursor to the start, so the beginning of a long URL is visible.
            searchText?.setSelection(0)

            buttonDownload.isEnabled = false

            binding.apply {
                navForward.isEnabled = webView.canGoForward()
                // Back is always enabled here because, with no history left, it falls back to
                // resetToHome.
                navBack.isEnabled = true
                navHome.isEnabled = true
            }

            videoUrls.clear()
        }

        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)
            if (url == null) return

            // A URL qualifies when videoId returns non-null, or when it has no "youtube" substring
            // and contains ".mp4", ".ogg" or ".webm" anywhere. For example, "x.mp4?t=1" matches.
            val isValidFormat = videoId(url) != null ||
                    (!url.contains("youtube") && url.matches("^(.*)\\.(mp4|ogg|webm)(.*)$".toRegex()))
            if (!isValidFormat) return

            // Duplicates are kept here; they are removed only when the download intent is built.
            pendingVideoUrls.add(url)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            if (url == null) return

            // The progress bar is hidden only on finish with a non-null URL.
            binding.progressBar.visibility = View.GONE

            // If the page URL itself gives a non-null videoId result, only that URL is kept and the
            // resource URLs collected during the load are dropped. Otherwise all pending resource
            // URLs are added.
            if (videoId(url) != null) {
                videoUrls.add(url)
            } else {
                videoUrls.addAll(pendingVideoUrls)
            }

            // For example, a page that loaded "a.mp4" and "b.webm" leaves two entries and enables
            // the button, while a page with no matches leaves it disabled.
            buttonDownload.isEnabled = videoUrls.isNotEmpty()

            // Cleared so the next load starts its own collection.
            pendingVideoUrls.clear()
        }
    }

    /**
     * Index 0 means back, 1 forward, 2 home, 3 how-to and 4 download. Any other value throws.
     */
    private class NavigationClickListener(private val index: Int, private val fragment:HomeFragment) : View.OnClickListener
    {


        override fun onClick(view: View?) {

            when(index)
            {
                // Back
                0 -> {

                    if (fragment.webView.canGoBack()) {
                        fragment.webView.goBack()
                    } else {
                        fragment.resetToHome()
                    }

                }
                // Forward
                1 -> {
                    // Only reachable while navForward is enabled, which reflects canGoForward at
                    // the last history update.
                    fragment.webView.goForward()
                }
                // Home
                2 -> {
                    fragment.resetToHome()
                }

                // How-to
                3 -> {
                    val intent = Intent(fragment.requireContext(), HowToActivity::class.java)
                    fragment.startActivity(intent)
                }


                // Download
                4 -> {


                    val downloadIntent = Intent(fragment.requireContext(), DownloadVideoActivity::class.java)
                    // Joins unique URLs in first-seen order: ["a.mp4", "b.mp4", "a.mp4"] becomes
                    // "a.mp4|b.mp4".
                    downloadIntent.putExtra("videos_url", fragment.videoUrls.distinct().joinToString(separator = "|"))
                    // The title may be null if the page has none.
                    downloadIntent.putExtra("video_title", fragment.webView.title)
                    fragment.startActivity(downloadIntent)

                }

                else -> throw NullPointerException()
            }

        }
    }


    private class SearchSubmitListener(private val searchView: SearchView, private val fragment: HomeFragment): View.OnClickListener
    {

        override fun onClick(view: View?) {

            var url = searchView.query.toString().trim()

            // Input that is not a URL becomes a search query
            if (!url.matches("^(https?://|www\\.)(.*)$".toRegex())) {
                url = "https://google.com/search?q=$url"
                searchView.setQuery(url, false)
            } else if (url.startsWith("www.")) {
                url = "https://$url"
            }

            fragment.binding.buttonHowTo.visibility = View.GONE
            fragment.webView.visibility = View.VISIBLE
            // Loading starts the BrowserWebViewClient callbacks that collect video URLs for this
            // page.
            fragment.webView.loadUrl(url)

            // Hide keyboard
            searchView.clearFocus()
        }
    }


    private class SearchQueryListener(private val closeButton: ImageView?): SearchView.OnQueryTextListener
    {

        override fun onQueryTextChange(newText: String?): Boolean {

            if (newText.isNullOrEmpty()) {
                // Dimmed at 0.5 when empty, the same as the initial alpha set in
                // onCreateOptionsMenu.
                closeButton?.alpha = 0.5f
            } else {
                closeButton?.alpha = 1f
            }

            return true
        }

        override fun onQueryTextSubmit(query: String?): Boolean {
            // Sends keyboard submit through the same click path as tapping the icon. Returning
            // true tells SearchView the event is handled.
            closeButton?.performClick()
            return true
        }
    }

    companion object {

        private const val DEFAULT_INDEX = 0

        /**
         * Exposes the binding to static callers; calling it before onCreateView throws because the
         * field is lateinit.
         */
        @JvmStatic
        fun getBinding(fragment: HomeFragment) = fragment.binding
    }
}
