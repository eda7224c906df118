/*
 * Shows a popup menu anchored on a video row's icon and maps the chosen entry to an action code,
 * which goes with the row's video to the adapter's result listener: share gives 0, delete gives 1
 * and more info gives 2.
 */
package app.download.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import androidx.appcompat.widget.AppCompatImageView;

import com.obveren.videodownloader.R;

import app.video.binding.ItemVideoBinding;
import app.download.videodb.Video;

public final class VideoOptionsClickListener implements View.OnClickListener {
    public final ItemVideoBinding binding;
    public final MixedItemAdapter.VideoViewHolder holder;
    public final Video video;

    @Override
    public final void onClick(View view) {
        FrameLayout root = binding.root;
        Context context = root.getContext();
        AppCompatImageView icon = binding.icon;
        // The context comes from the binding's root view, while the icon is the anchor the menu
        // opens next to.
        PopupMenu popupMenu = new PopupMenu(context, icon);
        popupMenu.inflate(R.menu.video_item_menu);
        // Any other item id sends nothing, yet the listener still returns true, so every click
        // counts as handled.
        popupMenu.setOnMenuItemClickListener(item -> {
            int itemId = item.getItemId();
            if (itemId != R.id.delete) {
                if (itemId != R.id.more_info) {
                    if (itemId == R.id.share) {
                        holder.adapter.clickListener.onResult(video, 0);
                    }
                } else {
                    holder.adapter.clickListener.onResult(video, 2);
                }
            } else {
                holder.adapter.clickListener.onResult(video, 1);
            }
            return true;
        });
        popupMenu.show();
    }

    public VideoOptionsClickListener(ItemVideoBinding binding, MixedItemAdapter.VideoViewHolder holder, Video video) {
        this.binding = binding;
        this.holder = holder;
        this.video = video;
    }
}
