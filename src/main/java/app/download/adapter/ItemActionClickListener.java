/*
 * Forwards a click on a video row to the adapter's shared result listener, passing the row's video
 * with action code -1.
 */
package app.download.adapter;

import android.view.View;

import app.download.videodb.Video;

public final class ItemActionClickListener implements View.OnClickListener {
    public final MixedItemAdapter.VideoViewHolder holder;
    public final Video video;

    @Override
    public final void onClick(View view) {
        holder.adapter.clickListener.onResult(video, -1);
    }

    public ItemActionClickListener(MixedItemAdapter.VideoViewHolder holder, Video video) {
        this.holder = holder;
        this.video = video;
    }
}
