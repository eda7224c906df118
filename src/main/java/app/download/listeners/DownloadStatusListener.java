package app.download.listeners;

import android.media.MediaScannerConnection;

import com.obveren.videodownloader.AndroidApp;
import com.obveren.videodownloader.ui.activities.DownloadVideoActivity;

import g.a.a.c;
import g.a.a.e;
import app.download.model.DownloadVideo;
import app.download.videodb.Video;
import app.video.VideoScanListener;
import app.viewmodel.VideoViewModel;

import java.lang.ref.WeakReference;

/**
 * Listens to the download events.
 */
public final class DownloadStatusListener extends g.a.a.b {

    /**
     * The activity is held weakly so a running download does not keep it in memory. Every callback
     * checks for null.
     */
    public final WeakReference<DownloadVideoActivity> activityRef;

    public DownloadStatusListener(DownloadVideoActivity activity) {
        super();
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void c(c download, e error, Throwable throwable) {
        AndroidApp app = AndroidApp.instance;
        // Drop the pending entry that belongs to the failed download
        DownloadVideo failed = null;
        // Entries are matched by download id. At most one is removed, and only after the loop, so
        // the list is never changed while it is being iterated.
        for (DownloadVideo video : app.downloads) {
            if (video.getDownloadId() == download.i().K()) {
                failed = video;
                break;
            }
        }
        if (failed != null) {
            app.downloads.remove(failed);
        }
        DownloadVideoActivity activity = activityRef.get();
        if (activity != null) {
            activity.updateDownload(download);
            activity.fetch.e(this);
            activity.fetch.b();
        }
    }

    @Override
    public void v(c download) {
        AndroidApp app = AndroidApp.instance;
        DownloadVideo completed = null;
        for (DownloadVideo video : app.downloads) {
            if (video.getDownloadId() == download.i().K()) {
                completed = video;
                break;
            }
        }
        if (completed != null) {
            app.downloads.remove(completed);
            Video video = new Video(completed);
            // Videos that skip the media scan are saved at once. Otherwise VideoScanListener
            // receives the video for this file's scan.
            if (video.isPrivate()) {
                new VideoViewModel(app).insert(video);
            } else {
                // Let the media scanner index the file before the video is stored
                MediaScannerConnection.scanFile(app, new String[]{download.R()}, null, new VideoScanListener(app, video));
            }
        }
        // The activity is updated even when no pending entry matched this download's id.
        DownloadVideoActivity activity = activityRef.get();
        if (activity != null) {
            activity.updateDownload(download);
        }
    }

    @Override
    public void w(c download, boolean waiting) {
        DownloadVideoActivity activity = activityRef.get();
        if (activity != null) {
            activity.updateDownload(download);
        }
    }

    @Override
    public void b(c download, long etaInMilliseconds, long downloadedBytesPerSecond) {
        DownloadVideoActivity activity = activityRef.get();
        if (activity != null) {
            activity.updateDownload(download);
        }
    }

}
