/*
 * Holds one row of the video table as a value object, with equals, hashCode and toString covering
 * all nine fields. A DiffUtil callback matches items by id and compares contents with equals.
 * Beyond the full constructor, a bitmask constructor substitutes defaults for chosen arguments.
 * Two convenience constructors build on it: one from a DownloadVideo, one with every field
 * defaulted.
 */
package app.download.videodb;

import android.media.MediaMetadataRetriever;

import java.util.Objects;

import app.download.model.DownloadVideo;
import androidx.recyclerview.widget.DiffUtil;

import app.viewmodel.DurationKt;

public final class Video {
    /**
     * areItemsTheSame matches on id alone; areContentsTheSame compares all fields, so a Video changed under the same id is shown
     * again. Non-Video items never match.
     */
    public static final DiffUtil.ItemCallback<Object> DIFF_CALLBACK = new DiffUtil.ItemCallback<Object>() {
        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return oldItem instanceof Video && oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return oldItem instanceof Video && newItem instanceof Video && ((Video) oldItem).id == ((Video) newItem).id;
        }
    };

    /**
     * id and videoId stay mutable while the descriptive fields are final. An id of 0 is bound as
     * NULL by VideoDaoImpl's insert statement.
     */
    public int id;
    public int videoId;
    public final String uri;
    public final String name;
    public final int size;
    public final long date;
    public final int duration;
    public boolean isDownloaded;
    public boolean isPrivate;

    public Video(int id, int videoId, String uri, String name, int size, long date, int duration,
            boolean isDownloaded, boolean isPrivate) {
        this.id = id;
        this.videoId = videoId;
        this.uri = uri;
        this.name = name;
        this.size = size;
        this.date = date;
        this.duration = duration;
        this.isDownloaded = isDownloaded;
        this.isPrivate = isPrivate;
    }

    public final boolean isPrivate() {
        return isPrivate;
    }

    // Each set bit in defaults replaces the matching argument (in declaration order) with its default value.
    public Video(int id, int videoId, String uri, String name, int size, long date, int duration,
            boolean isDownloaded, boolean isPrivate, int defaults) {
        // Example: defaults 3 is bits 1 and 2, so id and videoId become 0 whatever is passed, and
        // the other seven arguments are kept. The string defaults are empty strings, not null.
        this((defaults & 1) != 0 ? 0 : id, (defaults & 2) != 0 ? 0 : videoId, (defaults & 4) != 0 ? "" : uri,
                (defaults & 8) != 0 ? "" : name, (defaults & 0x10) != 0 ? 0 : size, (defaults & 0x20) != 0 ? 0L : date,
                (defaults & 0x40) != 0 ? 0 : duration, (defaults & 0x80) != 0 ? false : isDownloaded,
                (defaults & 0x100) != 0 ? false : isPrivate);
    }

    public Video(DownloadVideo downloadVideo) {
        // The date is whole seconds since the epoch, from milliseconds divided by 1000. Mask 3
        // zeroes id and videoId, and isDownloaded is always true here.
        this(0, 0, downloadVideo.getFilePath(), downloadVideo.name, downloadVideo.size, System.currentTimeMillis() / 1000,
                DurationKt.getDuration(downloadVideo.getFilePath(), new MediaMetadataRetriever()), true, downloadVideo.isPrivate, 3);
    }

    public Video() {
        // 511 is 0x1FF, with all nine bits set. The null strings passed here are therefore
        // replaced by empty strings, and every other field by 0 or false.
        this(0, 0, null, null, 0, 0L, 0, false, false, 511);
    }

    @Override
    public boolean equals(Object o) {
        // The same reference returns true at once. Otherwise every field must match, and strings
        // are compared with Objects.equals, so two null uris count as equal.
        if (this != o) {
            if (o instanceof Video) {
                Video other = (Video) o;
                if (id == other.id && videoId == other.videoId && Objects.equals(uri, other.uri)
                        && Objects.equals(name, other.name) && size == other.size && date == other.date
                        && duration == other.duration && isDownloaded == other.isDownloaded
                        && isPrivate == other.isPrivate) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the same nine fields that equals compares, in declaration order, with multiplier
        // 31. Equal Videos therefore hash equally. Null strings add 0, booleans add 1 or 0, and
        // int overflow simply wraps.
        int result = (id * 31 + videoId) * 31;
        result = (result + (uri != null ? uri.hashCode() : 0)) * 31;
        result = ((((result + (name != null ? name.hashCode() : 0)) * 31 + size) * 31 + Long.hashCode(date)) * 31
                + duration) * 31;
        result = (result + (isDownloaded ? 1 : 0)) * 31;
        return result + (isPrivate ? 1 : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("Video(id=").append(id).append(", videoId=").append(videoId).append(", uri=").append(uri)
                .append(", name=").append(name).append(", size=").append(size).append(", date=").append(date)
                .append(", duration=").append(duration).append(", isDownloaded=").append(isDownloaded)
                .append(", isPrivate=").append(isPrivate).append(")").toString();
    }
}
