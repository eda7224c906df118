// Stands for Fetch2's Fetch: downloads each request over HTTP to its file on one background
// thread, keeps the list of its downloads and reports to its listeners on the main thread
// (e removeListener, i remove by ids, b close).
package g.a.a;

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

import g.a.b.m;

public final class f {
    public final List<b> listeners = new CopyOnWriteArrayList<>();
    /** Its downloads, kept across instances as Fetch2 keeps them in its database. */
    public static final List<c> downloads = new CopyOnWriteArrayList<>();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public volatile boolean closed;

    public f addListener(b listener) {
        listeners.add(listener);
        return this;
    }

    public f e(b listener) {
        listeners.remove(listener);
        return this;
    }

    public boolean isClosed() {
        return closed;
    }

    @SuppressWarnings("unchecked")
    public void enqueue(Request request, m onEnqueued, m onError) {
        if (closed) {
            mainHandler.post(() -> onError.a(e.CLOSED));
            return;
        }
        for (c old : downloads) {
            if (old.K() == request.o) {
                downloads.remove(old);
            }
        }
        c download = new c(request);
        downloads.add(download);
        mainHandler.post(() -> {
            onEnqueued.a(request);
            for (b listener : listeners) {
                listener.w(download, false);
            }
        });
        executor.execute(() -> run(download));
    }

    @SuppressWarnings("unchecked")
    public void getDownloads(m callback) {
        mainHandler.post(() -> callback.a(new ArrayList<>(downloads)));
    }

    public f i(List<Integer> ids) {
        for (c download : downloads) {
            if (ids.contains(download.K())) {
                download.status = t_2.REMOVED;
                downloads.remove(download);
            }
        }
        return this;
    }

    public void b() {
        closed = true;
        listeners.clear();
        executor.shutdownNow();
    }

    private void run(c download) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(download.request.url).openConnection();
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                fail(download, e.REQUEST_NOT_SUCCESSFUL, null);
                return;
            }
            download.total = connection.getContentLengthLong();
            download.status = t_2.DOWNLOADING;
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
                    int progress = download.A();
                    if (progress != reported) {
                        reported = progress;
                        long elapsed = Math.max(1, System.currentTimeMillis() - started);
                        long speed = download.downloaded * 1000 / elapsed;
                        long eta = speed > 0 && download.total > 0 ? (download.total - download.downloaded) * 1000 / speed : -1;
                        mainHandler.post(() -> {
                            for (b listener : listeners) {
                                listener.b(download, eta, speed);
                            }
                        });
                    }
                }
            }
            download.total = download.downloaded;
            download.status = t_2.COMPLETED;
            mainHandler.post(() -> {
                for (b listener : listeners) {
                    listener.v(download);
                }
            });
        } catch (IOException exception) {
            fail(download, e.CONNECTION_FAILED, exception);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void fail(c download, e error, Throwable throwable) {
        download.status = t_2.FAILED;
        mainHandler.post(() -> {
            for (b listener : listeners) {
                listener.c(download, error, throwable);
            }
        });
    }
}
