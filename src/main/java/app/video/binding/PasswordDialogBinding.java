/*
 * Holds four views of a password prompt layout: the ConstraintLayout root, a button, a title and a
 * message. The constructor takes seven views in a fixed order and stores only those four.
 */
package app.video.binding;

import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class PasswordDialogBinding  {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView message;

    public PasswordDialogBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull TextView dummy,
                                 @NonNull AppCompatImageView icon,
                                 @NonNull Button button,
                                 @NonNull AppCompatImageView close,
                                 @NonNull TextView title,
                                 @NonNull TextView message) {
        this.rootView = rootView;
        this.button = button;
        this.title = title;
        this.message = message;
    }

}
