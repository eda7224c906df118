package app.video.binding;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of a screen with an action button, an empty-state container and a RecyclerView. All four
 * are required and stored as given.
 */
@SuppressWarnings("all")
public final class RecyclerListBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Button button;

    @NonNull
    public final LinearLayout emptyVideos;

    @NonNull
    public final RecyclerView list;

    public RecyclerListBinding(@NonNull ConstraintLayout rootView,
                               @NonNull Button actionButton, @NonNull LinearLayout emptyVideos,
                               @NonNull RecyclerView list) {
        this.root = rootView;
        this.button = actionButton;
        this.emptyVideos = emptyVideos;
        this.list = list;
    }

}
