// Stands for Fetch2's Download (A progress, D status, K id, R file path, i() its request).
package g.a.a;

public final class c {
    public final Request request;
    public volatile t_2 status = t_2.QUEUED;
    public volatile long downloaded;
    public volatile long total = -1;

    public c(Request request) {
        this.request = request;
    }

    public Request i() {
        return request;
    }

    public int A() {
        if (status == t_2.COMPLETED) {
            return 100;
        }
        return total > 0 ? (int) (downloaded * 100 / total) : 0;
    }

    public t_2 D() {
        return status;
    }

    public int K() {
        return request.o;
    }

    public String R() {
        return request.file;
    }
}
