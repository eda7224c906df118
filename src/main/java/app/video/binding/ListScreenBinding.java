/*
 * Holds the views of a list screen: header icon and title, a container with a RecyclerView, an
 * empty-state text, an action icon and a footer text. The constructor only stores the views it is
 * given. No lookups happen here, so the caller must pass them in the declared parameter order,
 * where subtitleText comes between title and listContainer.
 */
package app.video.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("all")
public final class ListScreenBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final AppCompatImageView actionIcon;

    @NonNull
    public final TextView footerText;

    public ListScreenBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
                             @NonNull TextView title, @NonNull TextView subtitleText,
                             @NonNull LinearLayout listContainer, @NonNull RecyclerView recyclerView,
                             @NonNull TextView emptyText, @NonNull AppCompatImageView actionIcon,
                             @NonNull TextView footerText) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.actionIcon = actionIcon;
        this.footerText = footerText;
    }

}
