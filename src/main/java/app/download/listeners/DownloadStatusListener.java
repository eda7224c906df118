/*
 * Keeps the app's pending download list and the download screen in step with each Fetch download's
 * state. On error or completion it finds the pending DownloadVideo whose id matches the request id
 * and removes it from the shared AndroidApp.instance.downloads list. A completed entry becomes a
 * Video, which is stored right away if private or after a media scan otherwise. Every handled
 * event forwards the Download to the activity if it is still alive. After an error the listener
 * also detaches itself and closes the activity's fetch client.
 */
package app.download.listeners;

import android.media.MediaScannerConnection;

import com.obveren.videodownloader.AndroidApp;
import com.obveren.videodownloader.ui.activities.DownloadVideoActivity;

import com.tonyodev.fetch2.AbstractFetchListener;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;

import app.download.model.DownloadVideo;
import app.download.videodb.Video;
import app.video.VideoScanListener;
import app.viewmodel.VideoViewModel;

import java.lang.ref.WeakReference;

/**
 * Listens to the download events.
 */
public final class DownloadStatusListener extends AbstractFetchListener {

    /**
     * Weak hold on the screen, so get() returns null once it has been collected; every callback
     * checks for that before touching it.
     */
    public final WeakReference<DownloadVideoActivity> activityRef;

    public DownloadStatusListener(DownloadVideoActivity activity) {
        super();
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onError(Download download, Error error, Throwable throwable) {
        AndroidApp app = AndroidApp.instance;
        // Drop the pending entry that belongs to the failed download
        DownloadVideo failed = null;
        // Linear scan where the first match wins, so if two entries share an id only one is
        // removed. Removal waits until after the loop, which avoids changing the list during its
        // own for-each iteration.
        for (DownloadVideo video : app.downloads) {
            if (video.getDownloadId() == download.getRequest().getId()) {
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
            // After a failure this listener stops receiving events and the activity's fetch client
            // is closed, so no further events reach here from it.
            activity.fetch.removeListener(this);
            activity.fetch.close();
        }
    }

    @Override
    public void onCompleted(Download download) {
        AndroidApp app = AndroidApp.instance;
        DownloadVideo completed = null;
        for (DownloadVideo video : app.downloads) {
            if (video.getDownloadId() == download.getRequest().getId()) {
                completed = video;
                break;
            }
        }
        if (completed != null) {
            app.downloads.remove(completed);
            Video video = new Video(completed);
            // Private videos skip media scanning and are inserted through VideoViewModel at once.
            if (video.isPrivate()) {
                new VideoViewModel(app).insert(video);
            } else {
                // Let the media scanner index the file before the video is stored
                MediaScannerConnection.scanFile(app, new String[]{download.getFile()}, null, new VideoScanListener(app, video));
            }
        }
        // The screen is updated even when no pending entry matched the id.
        DownloadVideoActivity activity = activityRef.get();
        if (activity != null) {
            activity.updateDownload(download);
        }
    }

    @Override
    public void onQueued(Download download, boolean waiting) {
        DownloadVideoActivity activity = activityRef.get();
        if (activity != null) {
            activity.updateDownload(download);
        }
    }

    @Override
    public void onProgress(Download download, long etaInMilliseconds, long downloadedBytesPerSecond) {
        DownloadVideoActivity activity = activityRef.get();
        if (activity != null) {
            activity.updateDownload(download);
        }
    }

}
