/*
 * Abstract data-binding base for one keypad button. It holds two bindable values, the owning
 * SecurityActivity and the digit. A subclass sets them through the abstract setters and applies
 * them on rebind.
 */
package app.video.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obveren.videodownloader.ui.activities.SecurityActivity;

public abstract class DigitButtonBinding extends ViewDataBinding {
    @Bindable
    public SecurityActivity activity;

    @Bindable
    public Integer digit;

    public DigitButtonBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setActivity(@Nullable SecurityActivity activity);

    public abstract void setDigit(@Nullable Integer digit);
}
