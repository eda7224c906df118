/*
 * Models one video download: its source url, format, size, name and quality, along with progress,
 * status, request id and whether the file sits in app-private or public storage. getFile builds
 * the target path from these fields, and getFilePath caches that path on first use. Equality and
 * hashing cover every field except the cached path, and DIFF_CALLBACK drives list diffing over
 * these objects.
 */
package app.download.model;

import android.os.Environment;

import com.obveren.videodownloader.AndroidApp;

import com.tonyodev.fetch2.Status;

import java.io.File;
import java.util.Objects;

import androidx.recyclerview.widget.DiffUtil;

public final class DownloadVideo {
    /**
     * areContentsTheSame checks full equality and areItemsTheSame matches on url alone.
     * getChangePayload returns null when progress and status
     * are both unchanged, otherwise "payload_changed", so changes to other fields alone give null.
     */
    public static final DiffUtil.ItemCallback<DownloadVideo> DIFF_CALLBACK = new DiffUtil.ItemCallback<DownloadVideo>() {
        @Override
        public boolean areContentsTheSame(DownloadVideo oldItem, DownloadVideo newItem) {
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(DownloadVideo oldItem, DownloadVideo newItem) {
            return Objects.equals(oldItem.url, newItem.url);
        }

        @Override
        public Object getChangePayload(DownloadVideo oldItem, DownloadVideo newItem) {
            // Example: progress moving from 40 to 55 with the same status returns
            // "payload_changed", so a bound row can be updated partially.
            return oldItem.progress == newItem.progress && oldItem.status == newItem.status ? null : "payload_changed";
        }
    };
    public final String url;
    public final String format;
    public final int size;
    public String name;
    public int progress;
    public String quality;
    public int requestId;
    public Status status;
    public boolean isPrivate;
    public String filePath;

    public DownloadVideo(String url, String format, int size, String name, int progress, String quality,
                         int requestId, Status status, boolean isPrivate) {
        this.url = url;
        this.format = format;
        this.size = size;
        this.name = name;
        this.progress = progress;
        this.quality = quality;
        this.requestId = requestId;
        this.status = status;
        this.isPrivate = isPrivate;
        // An empty string means the path has not been computed yet, and getFilePath fills it in on
        // first use.
        filePath = "";
    }

    public final File getFile() {
        File rootDir;
        // Private files go under the app's internal files directory and the rest under the shared
        // Movies directory, each inside a VideoDownloader subfolder.
        if (isPrivate) {
            AndroidApp app = AndroidApp.instance;
            rootDir = app.getFilesDir();
        } else {
            rootDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        }
        String parent = new File(rootDir, "VideoDownloader").getPath();
        // Example: name "clip", quality "720p" and format "mp4" give clip_720p.mp4, while an empty
        // quality gives clip.mp4; a null quality throws NullPointerException.
        String fileName = (quality.length() > 0 ? name + "_" + quality : name) + "." + format;
        return new File(parent, fileName);
    }

    public final int getDownloadId() {
        return requestId;
    }

    public final String getFilePath() {
        // The path is computed once and then reused, so later changes to name, quality, format or
        // isPrivate do not change what this returns.
        if (filePath.length() == 0) {
            filePath = getFile().getPath();
        }
        return filePath;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DownloadVideo) {
                DownloadVideo other = (DownloadVideo) o;
                // filePath is left out of the comparison, so two videos that differ only in their
                // cached path are equal.
                if (Objects.equals(url, other.url) && Objects.equals(format, other.format) && size == other.size
                        && Objects.equals(name, other.name) && progress == other.progress
                        && Objects.equals(quality, other.quality) && requestId == other.requestId
                        && Objects.equals(status, other.status) && isPrivate == other.isPrivate) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier scheme over the same fields that equals compares, so equal
        // objects hash alike; null fields contribute 0.
        int result = (url != null ? url.hashCode() : 0) * 31;
        result = ((result + (format != null ? format.hashCode() : 0)) * 31 + size) * 31;
        result = ((result + (name != null ? name.hashCode() : 0)) * 31 + progress) * 31;
        result = ((result + (quality != null ? quality.hashCode() : 0)) * 31 + requestId) * 31;
        result = (result + (status != null ? status.hashCode() : 0)) * 31;
        return result + (isPrivate ? 1 : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("DownloadVideo(url=").append(url).append(", format=").append(format)
                .append(", size=").append(size).append(", name=").append(name).append(", progress=")
                .append(progress).append(", quality=").append(quality).append(", requestId=").append(requestId)
                .append(", status=").append(status).append(", isPrivate=").append(isPrivate).append(")")
                .toString();
    }
}
