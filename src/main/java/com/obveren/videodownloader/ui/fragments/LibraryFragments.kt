package com.obveren.videodownloader.ui.fragments

import android.os.Bundle
import android.view.View
import app.ui.home.OfflineLibraryFragment
import app.viewmodel.VideoViewModel

/** The phone's public videos. */
class VideosFragment : OfflineLibraryFragment()

/** The public videos that this app downloaded. */
class DownloadedVideosFragment : OfflineLibraryFragment() {
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        videoViewModel.status.value = VideoViewModel.DOWNLOADED
    }
}

/** The videos downloaded to the private folder; it shows no ads. */
class PrivateVideosFragment : OfflineLibraryFragment() {
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        videoViewModel.status.value = VideoViewModel.PRIVATE
    }
}
