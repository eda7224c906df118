/*
 * Appends the given video to the app-wide downloads collection when the download library invokes
 * the callback, ignoring the value passed to call.
 */
package app.download.callback;

import com.obveren.videodownloader.AndroidApp;
import com.obveren.videodownloader.ui.activities.DownloadVideoActivity;

import app.download.model.DownloadVideo;

import com.tonyodev.fetch2core.Func;

public final class AddVideoCallback<R> implements Func {
    public final DownloadVideo video;

    @Override
    public void call(Object o) {
        AndroidApp app = AndroidApp.instance;
        app.downloads.add(video);
    }

    public AddVideoCallback(DownloadVideoActivity activity, DownloadVideo video) {
        this.video = video;
    }
}
