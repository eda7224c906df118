/*
 * Abstract data-binding base for the password screen. It holds the submit button, password field,
 * error text and title text as final views that a subclass resolves from its layout slots and
 * passes up. The bindable activity field is set through the abstract setActivity and read by the
 * subclass's click handling.
 */
package app.video.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obveren.videodownloader.ui.activities.SecurityActivity;

public abstract class SecurityActivityBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton submitButton;

    @NonNull
    public final AppCompatEditText passwordField;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView titleText;

    /**
     * Written by the subclass's setActivity and read again in each click, so a null value makes
     * the subclass's backspace and submit handling do nothing.
     */
    @Bindable
    public SecurityActivity activity;

    /**
     * The four views arrive already resolved by the subclass, which passes slots 6, 19, 20 and 18
     * of its bindings array.
     */
    public SecurityActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   AppCompatButton submitButton, AppCompatEditText passwordField,
                                   TextView errorText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.passwordField = passwordField;
        this.errorText = errorText;
        this.titleText = titleText;
    }

    public abstract void setActivity(@Nullable SecurityActivity activity);

}
