package androidx.databinding;

import android.view.View;

import com.obveren.videodownloader.R;

import app.video.binding.DigitButtonBindingImpl;

/**
 * The app's layout-to-binding table, as the data binding compiler would generate it: the one
 * included data binding layout is digit_button.
 */
public final class DataBinderMapperImpl {
    public static ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.digit_button) {
            return new DigitButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("No binding for layout " + layoutId);
    }
}
