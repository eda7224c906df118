package app.video.binding;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of a how-to page. image is the only nullable field and must be checked before use. The other fields
 * are always set.
 */
@SuppressWarnings("all")
public final class HeaderBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Button buttonGotIt;

    @NonNull
    public final LinearLayout disclaimer;

    @Nullable
    public final AppCompatImageView image;

    public HeaderBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
                         @NonNull LinearLayout content, @Nullable AppCompatImageView icon) {
        this.root = rootView;
        this.buttonGotIt = actionButton;
        this.disclaimer = content;
        this.image = icon;
    }

}
