/*
 * Data binding for a single keypad button. setDigit and setActivity store their value and set a
 * dirty bit. executeBindings later writes the digit into the button text and attaches the click
 * listener. A click appends the digit to the activity's password, shows it in the password field
 * and calls onPasswordChanged. The bits are 0x1 for digit, 0x2 for activity and 0x4 for the full
 * rebind requested by invalidateAll. Each read or write of the bits is synchronized on this
 * binding.
 */
package app.video.binding;

import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obveren.videodownloader.R;
import com.obveren.videodownloader.ui.activities.SecurityActivity;

import app.ui.clicks.IndexedClickListener;

public class DigitButtonBindingImpl extends DigitButtonBinding implements IndexedClickListener.ItemClickCallback {
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x4 before
     * any pass runs.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout root;
    public final AppCompatButton button;
    /**
     * Built from this callback with source id 1, and attached to the button only in a pass that
     * carries bit 0x4.
     */
    public final View.OnClickListener onClickListener;

    public DigitButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root));
    }

    private DigitButtonBindingImpl(DataBindingComponent bindingComponent,
                                   View root,
                                   Object[] bindings) {
        super(bindingComponent,
                root,
                0);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.button = (AppCompatButton) bindings[1];
        this.button.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be retrieved from
        // that view later.
        root.setTag(R.id.dataBinding, this);
        // listeners
        this.onClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    private static Object[] mapBindings(DataBindingComponent bindingComponent,
                                        @NonNull View root) {
        // Two slots, one for the root layout and one for the button. No included layouts or id map
        // are passed, so only tagged views are filled.
        Object[] bindings = new Object[2];
        ViewDataBinding.mapBindings(bindingComponent, root, bindings, null, null, true);
        return bindings;
    }

    @Override
    public final void onItemClick(final int sourceId, final View view) {
        // localize variables for thread safety
        Integer digit = this.digit;
        SecurityActivity androidActivity = this.activity;
        if (androidActivity != null) {
            // Append the pressed digit to the entered password
            int value = digit == null ? 0 : digit;
            String password = androidActivity.password = androidActivity.password + value;
            androidActivity.binding.passwordField.setText(password);
            androidActivity.onPasswordChanged();
        }
    }

    @Override
    public void executeBindings() {
        // The bits are copied and cleared under the lock, so a setter that runs during this pass
        // sets bits for the next pass instead of having them wiped.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer digit = this.digit;
        String digitJavaLangStringVal = null;
        // Mask 0x5 combines digit bit 0x1 and full-rebind bit 0x4. After only setDigit the flags
        // are 0x1, so the text is refreshed but the listener is not attached again.
        if ((dirtyFlags & 0x5L) != 0) {
            // read digit.toString()
            digitJavaLangStringVal = String.valueOf(digit == null ? 0 : digit);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Only touch the button text when its content differs
            TextView buttonText = this.button;
            CharSequence text = buttonText.getText();
            // Skips work when both refer to the same object, and treats a null value against empty
            // text as equal.
            if (digitJavaLangStringVal != text && (digitJavaLangStringVal != null || text.length() != 0)) {
                // A String never implements Spanned, so the character-by-character branch below is
                // the one that runs.
                if ((Object) digitJavaLangStringVal instanceof Spanned) {
                    if (!digitJavaLangStringVal.equals(text)) {
                        buttonText.setText(digitJavaLangStringVal);
                    }
                } else {
                    boolean changed = false;
                    // A null on only one side counts as a change. Otherwise lengths are compared
                    // first and then each character. For example, "7" against "7" leaves the text
                    // alone, while "7" against "8" calls setText.
                    if ((digitJavaLangStringVal == null) == (text == null)) {
                        if (digitJavaLangStringVal != null) {
                            int length = digitJavaLangStringVal.length();
                            if (length == text.length()) {
                                for (int index = 0; index < length; index++) {
                                    if (digitJavaLangStringVal.charAt(index) != text.charAt(index)) {
                                        changed = true;
                                        break;
                                    }
                                }
                            } else {
                                changed = true;
                            }
                        }
                    } else {
                        changed = true;
                    }
                    if (changed) {
                        buttonText.setText(digitJavaLangStringVal);
                    }
                }
            }
        }
        // The click listener is attached only on a full rebind, that is, after invalidateAll().
        if ((dirtyFlags & 0x4L) != 0) {
            this.button.setOnClickListener(this.onClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own bits are checked, since it includes no child bindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces all pending bits with 0x4. Because 0x5 includes 0x4, the next executeBindings() both
     * refreshes the text and attaches the listener.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * onItemClick reads the field directly, so the new activity applies from the next click. Bit
     * 0x2 triggers a pass, but executeBindings() sets nothing for it.
     */
    @Override
    public void setActivity(@Nullable SecurityActivity activity) {
        this.activity = activity;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Property id 1 is announced for activity and id 2 for digit, and requestRebind then
        // schedules the pass that consumes the bits.
        notifyPropertyChanged(1);
        requestRebind();
    }

    /**
     * Bit 0x1 makes the next executeBindings() refresh the button text.
     */
    @Override
    public void setDigit(@Nullable Integer digit) {
        this.digit = digit;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

}
