// Stands for Fetch2's AbstractFetchListener.
package com.tonyodev.fetch2;

/**
 * Fetch2's class has more callbacks, such as pause, cancel and removal.
 */
public abstract class AbstractFetchListener {
    public void onQueued(Download download, boolean waitingOnNetwork) {
    }

    public void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
    }

    public void onCompleted(Download download) {
    }

    public void onError(Download download, Error error, Throwable throwable) {
    }
}
