// Stands for Fetch2's download Request: a URL and the file it is saved to (o and K() its id).
package g.a.a;

public final class Request {
    public final String url;
    public final String file;
    public final int o;

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
        o = (url + file).hashCode();
    }

    public int K() {
        return o;
    }
}
