/*
 * Holds the views of one item_download_video row, each found by id once, so an adapter can fill
 * the row without searching again. inflate builds the row from its layout and wraps it, while the
 * constructor wraps a view that is already inflated.
 */
package app.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obveren.videodownloader.R;

/**
 * Views of one downloadable file: quality, format, size, progress and its two buttons.
 */
public final class ItemDownloadVideoBinding {
    @NonNull
    public final View root;
    @NonNull
    public final TextView quality;
    @NonNull
    public final TextView format;
    @NonNull
    public final TextView size;
    @NonNull
    public final TextView progress;
    @NonNull
    public final View buttonDownload;
    @NonNull
    public final View buttonPlay;

    public ItemDownloadVideoBinding(@NonNull View root) {
        this.root = root;
        quality = root.findViewById(R.id.quality);
        format = root.findViewById(R.id.format);
        size = root.findViewById(R.id.size);
        progress = root.findViewById(R.id.progress);
        buttonDownload = root.findViewById(R.id.button_download);
        buttonPlay = root.findViewById(R.id.button_play);
    }

    public static ItemDownloadVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, LayoutInflater returns the parent rather than the row, and
        // the id lookups then search the whole parent.
        return new ItemDownloadVideoBinding(inflater.inflate(R.layout.item_download_video, parent, attachToParent));
    }
}
