// Stands for Fetch2's Download: its request, progress, status, id and file path.
package com.tonyodev.fetch2;

public final class Download {
    public final Request request;
    public volatile Status status = Status.QUEUED;
    public volatile long downloaded;
    public volatile long total = -1;

    public Download(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    /**
     * An unknown total gives 0 here, where Fetch2 reports -1.
     */
    public int getProgress() {
        if (status == Status.COMPLETED) {
            return 100;
        }
        return total > 0 ? (int) (downloaded * 100 / total) : 0;
    }

    public Status getStatus() {
        return status;
    }

    public int getId() {
        return request.getId();
    }

    public String getFile() {
        return request.file;
    }
}
