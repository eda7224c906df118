package app.video;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.obveren.videodownloader.AndroidApp;

import app.viewmodel.VideoViewModel;
import app.download.videodb.Video;

import kotlin.text.StringsKt;

/**
 * Runs when the media scanner finishes a file. It stores the video under the id taken from the
 * returned uri.
 */
public final class VideoScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final AndroidApp app;
    public final Video video;

    public VideoScanListener(final AndroidApp app, final Video video) {
        this.app = app;
        this.video = video;
    }

    @Override
    public final void onScanCompleted(final String path, final Uri uri) {
        // The id is taken from the last path segment of the scanned uri, 0 if it isn't a number or
        // the scan failed and gave no uri
        final String lastPathSegment = uri != null ? uri.getLastPathSegment() : null;
        Integer parsedId;
        final int videoId;
        if (lastPathSegment != null && (parsedId = StringsKt.toIntOrNull(lastPathSegment)) != null) {
            videoId = parsedId;
        } else {
            videoId = 0;
        }
        // The id overwrites any earlier value on the shared video object before the insert, so the
        // stored row always carries it.
        video.videoId = videoId;
        new VideoViewModel(app).insert(video);
    }
}
