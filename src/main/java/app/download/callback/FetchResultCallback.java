package app.download.callback;

import com.obveren.videodownloader.ui.activities.DownloadVideoActivity;

import app.download.model.DownloadVideo;
import app.download.adapter.DownloadVideoAdapter;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2core.Func;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Each download whose file exists updates the matching entry in activity.videos. The ids of the
 * others are collected and passed to fetch.remove even when none were collected, then the list is
 * resubmitted.
 */
public final class FetchResultCallback<R> implements Func {
    public final DownloadVideoActivity activity;

    @Override
    public void call(Object o) {
        List<?> result = (List<?>) o;
        ArrayList<Integer> ids = new ArrayList<>();
        for (Object item : result) {
            // Every element must be a Download, or a ClassCastException is thrown.
            Download download = (Download) item;
            if (new File(download.getFile()).exists()) {
                DownloadVideo found = null;
                // The first match by absolute path wins; with no match nothing is updated and no
                // id is collected.
                for (DownloadVideo video : activity.videos) {
                    if (Objects.equals(video.getFile().getAbsolutePath(), download.getFile())) {
                        found = video;
                        break;
                    }
                }
                if (found != null) {
                    found.requestId = download.getRequest().getId();
                    found.status = download.getStatus();
                    found.progress = download.getProgress();
                    // A path containing the package name counts as private.
                    found.isPrivate = download.getFile().contains("com.obveren.videodownloader");
                }
                continue;
            }
            // Downloads whose file is gone are removed from the fetch queue
            ids.add(download.getId());
        }
        Fetch fetch = activity.fetch;
        fetch.remove(ids);
        DownloadVideoAdapter videoAdapter = activity.videoAdapter;
        videoAdapter.submitList(activity.videos);
    }

    public FetchResultCallback(DownloadVideoActivity activity) {
        this.activity = activity;
    }
}
