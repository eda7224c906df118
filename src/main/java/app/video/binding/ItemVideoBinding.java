/*
 * Holds the views of one item_video row in a library list, each found once by id under the
 * FrameLayout root. inflate creates the row from its layout and casts the result, so the layout's
 * top view must be a FrameLayout.
 */
package app.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.obveren.videodownloader.R;

/**
 * Views of one video in a library list: thumbnail, name, duration, size and the menu icon.
 */
public final class ItemVideoBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView duration;
    @NonNull
    public final TextView size;
    @NonNull
    public final View moreOptions;
    @NonNull
    public final AppCompatImageView icon;

    public ItemVideoBinding(@NonNull FrameLayout root) {
        this.root = root;
        image = root.findViewById(R.id.image);
        name = root.findViewById(R.id.name);
        duration = root.findViewById(R.id.duration);
        size = root.findViewById(R.id.size);
        moreOptions = root.findViewById(R.id.more_options);
        icon = root.findViewById(R.id.icon);
    }

    public static ItemVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, inflate returns the parent instead of the row, and the cast
        // then needs the parent itself to be a FrameLayout.
        return new ItemVideoBinding((FrameLayout) inflater.inflate(R.layout.item_video, parent, attachToParent));
    }
}
