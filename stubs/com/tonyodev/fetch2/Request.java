// Stands for Fetch2's download Request: a URL, the file it is saved to, and its id.
package com.tonyodev.fetch2;

public final class Request {
    public final String url;
    public final String file;
    private final int id;

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
        id = (url + file).hashCode();
    }

    public int getId() {
        return id;
    }
}
