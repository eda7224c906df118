package app.video.binding;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Header views. icon is the only nullable field and must be checked before use. The other fields
 * are always set.
 */
@SuppressWarnings("all")
public final class HeaderBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final LinearLayout content;

    @Nullable
    public final AppCompatImageView icon;

    public HeaderBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
                         @NonNull LinearLayout content, @Nullable AppCompatImageView icon) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.content = content;
        this.icon = icon;
    }

}
