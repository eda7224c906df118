package app.download.callback;

import com.obveren.videodownloader.ui.activities.DownloadVideoActivity;

import app.download.model.DownloadVideo;
import app.download.adapter.DownloadVideoAdapter;

import g.a.a.f;
import g.a.b.m;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Each download whose file exists updates the matching entry in activity.videos. The K() ids of
 * the others are collected and passed to fetch.i even when none were collected, then the list is
 * resubmitted.
 */
public final class FetchResultCallback<R> implements m {
    public final DownloadVideoActivity activity;

    @Override
    public void a(Object o) {
        List<?> result = (List<?>) o;
        ArrayList<Integer> ids = new ArrayList<>();
        for (Object item : result) {
            // Every element must be a g.a.a.c, or a ClassCastException is thrown.
            g.a.a.c download = (g.a.a.c) item;
            if (new File(download.R()).exists()) {
                DownloadVideo found = null;
                // The first match by absolute path wins; with no match nothing is updated and no
                // id is collected.
                for (DownloadVideo video : activity.videos) {
                    if (Objects.equals(video.getFile().getAbsolutePath(), download.R())) {
                        found = video;
                        break;
                    }
                }
                if (found != null) {
                    found.requestId = download.i().o;
                    found.status = download.D();
                    found.progress = download.A();
                    // A path containing the package name counts as private.
                    found.isPrivate = download.R().contains("com.obveren.videodownloader");
                }
                continue;
            }
            // Downloads whose file is gone are removed from the fetch queue
            ids.add(download.K());
        }
        f fetch = activity.fetch;
        fetch.i(ids);
        DownloadVideoAdapter videoAdapter = activity.videoAdapter;
        videoAdapter.submitList(activity.videos);
    }

    public FetchResultCallback(DownloadVideoActivity activity) {
        this.activity = activity;
    }
}
