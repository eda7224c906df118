// Stands for Fetch2's Fetch: downloads each request over HTTP to its file on one background
// thread, keeps the list of its downloads and reports to its listeners on the main thread.
package com.tonyodev.fetch2;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.tonyodev.fetch2core.Func;

public final class Fetch {
    public final List<AbstractFetchListener> listeners = new CopyOnWriteArrayList<>();
    /** Its downloads, kept across instances as Fetch2 keeps them in its database. */
    public static final List<Download> downloads = new CopyOnWriteArrayList<>();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public volatile boolean closed;

    public Fetch addListener(AbstractFetchListener listener) {
        listeners.add(listener);
        return this;
    }

    public Fetch removeListener(AbstractFetchListener listener) {
        listeners.remove(listener);
        return this;
    }

    public boolean isClosed() {
        return closed;
    }

    @SuppressWarnings("unchecked")
    public void enqueue(Request request, Func onEnqueued, Func onError) {
        // A closed instance reports CLOSED to onError here, whereas Fetch2 throws a
        // FetchException.
        if (closed) {
            mainHandler.post(() -> onError.call(Error.CLOSED));
            return;
        }
        for (Download old : downloads) {
            if (old.getId() == request.getId()) {
                downloads.remove(old);
            }
        }
        Download download = new Download(request);
        downloads.add(download);
        mainHandler.post(() -> {
            onEnqueued.call(request);
            for (AbstractFetchListener listener : listeners) {
                listener.onQueued(download, false);
            }
        });
        executor.execute(() -> run(download));
    }

    @SuppressWarnings("unchecked")
    public void getDownloads(Func callback) {
        mainHandler.post(() -> callback.call(new ArrayList<>(downloads)));
    }

    /**
     * Drops the downloads silently, while Fetch2's remove also tells its listeners through
     * onRemoved, a callback this stub never calls.
     */
    public Fetch remove(List<Integer> ids) {
        for (Download download : downloads) {
            if (ids.contains(download.getId())) {
                download.status = Status.REMOVED;
                downloads.remove(download);
            }
        }
        return this;
    }

    public void close() {
        closed = true;
        listeners.clear();
        executor.shutdownNow();
    }

    /**
     * Always fetches the whole body again and overwrites the file, where Fetch2 can resume a
     * partial download.
     */
    private void run(Download download) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(download.request.url).openConnection();
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                fail(download, Error.REQUEST_NOT_SUCCESSFUL, null);
                return;
            }
            download.total = connection.getContentLengthLong();
            download.status = Status.DOWNLOADING;
            File file = new File(download.request.file);
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            long started = System.currentTimeMillis();
            int reported = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (closed) {
                        throw new IOException("Fetch closed");
                    }
                    out.write(buffer, 0, read);
                    download.downloaded += read;
                    int progress = download.getProgress();
                    if (progress != reported) {
                        reported = progress;
                        long elapsed = Math.max(1, System.currentTimeMillis() - started);
                        long speed = download.downloaded * 1000 / elapsed;
                        long eta = speed > 0 && download.total > 0 ? (download.total - download.downloaded) * 1000 / speed : -1;
                        mainHandler.post(() -> {
                            for (AbstractFetchListener listener : listeners) {
                                listener.onProgress(download, eta, speed);
                            }
                        });
                    }
                }
            }
            download.total = download.downloaded;
            download.status = Status.COMPLETED;
            mainHandler.post(() -> {
                for (AbstractFetchListener listener : listeners) {
                    listener.onCompleted(download);
                }
            });
        } catch (IOException exception) {
            fail(download, Error.CONNECTION_FAILED, exception);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void fail(Download download, Error error, Throwable throwable) {
        download.status = Status.FAILED;
        mainHandler.post(() -> {
            for (AbstractFetchListener listener : listeners) {
                listener.onError(download, error, throwable);
            }
        });
    }
}
