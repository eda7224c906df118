// Stands for Fetch2's AbstractFetchListener (w queued, b progress, v completed, c error).
package g.a.a;

public abstract class b {
    public void w(c download, boolean waitingOnNetwork) {
    }

    public void b(c download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
    }

    public void v(c download) {
    }

    public void c(c download, e error, Throwable throwable) {
    }
}
