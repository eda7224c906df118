package app.ui.clicks;

import android.view.View;

/**
 * A click listener scoped to a specific index, forwarding clicks to a callback.
 */
public final class IndexedClickListener implements View.OnClickListener {

    public final ItemClickCallback callback;
    public final int position;

    /**
     * The position is fixed at construction, so every click reports that same index together with
     * the clicked view.
     */
    public IndexedClickListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        callback.onItemClick(position, view);
    }

    public interface ItemClickCallback {
        void onItemClick(int index, View view);
    }

}
