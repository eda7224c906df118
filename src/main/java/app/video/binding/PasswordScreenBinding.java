/*
 * Binds the password keypad screen. mapBindings fills 21 slots from the layout, and the
 * constructor keeps the rows, the eleven included DigitButtonBinding children and the backspace
 * button. invalidateAll then schedules a first full pass. executeBindings gives each child its
 * fixed value and the current SecurityActivity, attaches the submit and backspace listeners, and
 * flushes every child. Digit presses are handled inside each child, while backspace and submit
 * arrive in onItemClick by source id. That code reads and writes the activity's password,
 * firstPassword and mode, and acts on the match between password and firstPassword.
 */
package app.video.binding;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obveren.videodownloader.R;
import com.obveren.videodownloader.ui.activities.MainActivity;
import com.obveren.videodownloader.ui.activities.SecurityActivity;

import app.ui.clicks.IndexedClickListener;
import app.ui.widgets.CookiePreferences;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("all")
public class PasswordScreenBinding extends SecurityActivityBinding implements IndexedClickListener.ItemClickCallback {
    // Included layouts
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(21);

    static {
        // Inside the view in slot 1, three digit_button layouts fill slots 7, 8 and 9, which
        // become digit1 to digit3. Slot 2 holds slots 10 to 12 (digit4 to digit6), slot 3 holds
        // slots 13 to 15 (digit7 to digit9), and slot 4 holds slots 16 and 17 (digitClear and
        // digit0).
        includes.setIncludes(1, new String[]{"digit_button", "digit_button", "digit_button"}, new int[]{7, 8, 9}, new int[]{R.layout.digit_button, R.layout.digit_button, R.layout.digit_button});
        includes.setIncludes(2, new String[]{"digit_button", "digit_button", "digit_button"}, new int[]{10, 11, 12}, new int[]{R.layout.digit_button, R.layout.digit_button, R.layout.digit_button});
        includes.setIncludes(3, new String[]{"digit_button", "digit_button", "digit_button"}, new int[]{13, 14, 15}, new int[]{R.layout.digit_button, R.layout.digit_button, R.layout.digit_button});
        includes.setIncludes(4, new String[]{"digit_button", "digit_button"}, new int[]{16, 17}, new int[]{R.layout.digit_button, R.layout.digit_button});
    }

    // Views with IDs
    public static final SparseIntArray sparseIdMap = new SparseIntArray();

    static {
        // These views are found by id rather than by tag. Slot 18 is the title, 19 the password
        // field and 20 the error message, and the super constructor stores them as titleText,
        // passwordField and errorText.
        sparseIdMap.put(R.id.title, 18);
        sparseIdMap.put(R.id.edit_text_password, 19);
        sparseIdMap.put(R.id.error_message, 20);
    }

    // Views
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;
    /**
     * Each included binding below owns one keypad button, and its value is assigned in
     * executeBindings.
     */
    public final DigitButtonBinding digit1;
    public final DigitButtonBinding digit2;
    public final DigitButtonBinding digit3;
    public final LinearLayout thirdRow;
    public final DigitButtonBinding digit4;
    public final DigitButtonBinding digit5;
    public final DigitButtonBinding digit6;
    public final LinearLayout fourthRow;
    public final DigitButtonBinding digit7;
    public final DigitButtonBinding digit8;
    public final DigitButtonBinding digit9;
    public final LinearLayout fifthRow;
    public final DigitButtonBinding digitClear;
    public final DigitButtonBinding digit0;
    public final AppCompatImageButton backspaceButton;

    // Dirty flags
    public long dirtyFlags = -1L;

    // Click listeners
    public final View.OnClickListener onSubmitClick;
    /**
     * Both listeners wrap this binding with a source id, 2 for submit and 1 for backspace, and
     * onItemClick switches on that id.
     */
    public final View.OnClickListener onBackspaceClick;

    public PasswordScreenBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root));
    }

    private PasswordScreenBinding(DataBindingComponent bindingComponent,
                                  View root,
                                  Object[] bindings) {
        // Slot 6 becomes submitButton, slot 19 passwordField, slot 20 errorText and slot 18
        // titleText. The superclass stores them before this constructor reads submitButton on the
        // next line.
        super(bindingComponent,
                root,
                0,
                (AppCompatButton) bindings[6],
                (AppCompatEditText) bindings[19],
                (TextView) bindings[20],
                (TextView) bindings[18]);
        this.submitButton.setTag(null);
        // Slots 0 to 5 hold the tagged views, which are the five row layouts and, in slot 5, the
        // backspace button.
        this.firstRow = (LinearLayout) bindings[0];
        this.firstRow.setTag(null);
        this.secondRow = (LinearLayout) bindings[1];
        this.secondRow.setTag(null);
        this.digit1 = (DigitButtonBinding) bindings[7];
        // The included bindings are null-checked here, but executeBindings(), invalidateAll() and
        // hasPendingBindings() use them without a check. So every slot from 7 to 17 must be filled.
        if (digit1 != null) {
            // Marks this binding as the container of the included one.
            digit1.mContainingBinding = this;
        }
        this.digit2 = (DigitButtonBinding) bindings[8];
        if (digit2 != null) {
            digit2.mContainingBinding = this;
        }
        this.digit3 = (DigitButtonBinding) bindings[9];
        if (digit3 != null) {
            digit3.mContainingBinding = this;
        }
        this.thirdRow = (LinearLayout) bindings[2];
        this.thirdRow.setTag(null);
        this.digit4 = (DigitButtonBinding) bindings[10];
        if (digit4 != null) {
            digit4.mContainingBinding = this;
        }
        this.digit5 = (DigitButtonBinding) bindings[11];
        if (digit5 != null) {
            digit5.mContainingBinding = this;
        }
        this.digit6 = (DigitButtonBinding) bindings[12];
        if (digit6 != null) {
            digit6.mContainingBinding = this;
        }
        this.fourthRow = (LinearLayout) bindings[3];
        this.fourthRow.setTag(null);
        this.digit7 = (DigitButtonBinding) bindings[13];
        if (digit7 != null) {
            digit7.mContainingBinding = this;
        }
        this.digit8 = (DigitButtonBinding) bindings[14];
        if (digit8 != null) {
            digit8.mContainingBinding = this;
        }
        this.digit9 = (DigitButtonBinding) bindings[15];
        if (digit9 != null) {
            digit9.mContainingBinding = this;
        }
        this.fifthRow = (LinearLayout) bindings[4];
        this.fifthRow.setTag(null);
        this.digitClear = (DigitButtonBinding) bindings[16];
        if (digitClear != null) {
            digitClear.mContainingBinding = this;
        }
        this.digit0 = (DigitButtonBinding) bindings[17];
        if (digit0 != null) {
            digit0.mContainingBinding = this;
        }
        this.backspaceButton = (AppCompatImageButton) bindings[5];
        this.backspaceButton.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be retrieved from
        // that view.
        root.setTag(R.id.dataBinding, this);
        // listeners
        this.onSubmitClick = new IndexedClickListener(this, 2);
        // Source ids here must match the cases in onItemClick: 1 for backspace and 2 for submit.
        this.onBackspaceClick = new IndexedClickListener(this, 1);
        // invalidateAll() sets the full-rebind bit, so the first executeBindings() installs
        // listeners and digit values.
        invalidateAll();
    }

    private static Object[] mapBindings(DataBindingComponent bindingComponent,
                                        @NonNull View root) {
        // 21 slots are filled: 0 to 5 are tagged views, 6 is the submit button, 7 to 17 are the
        // included buttons, and 18 to 20 come from the id map.
        Object[] bindings = new Object[21];
        ViewDataBinding.mapBindings(bindingComponent, root, bindings, includes, sparseIdMap, true);
        return bindings;
    }

    @Override
    public void setActivity(@Nullable SecurityActivity activity) {
        // The field is written before the flag. Bit 0x1 makes executeBindings() pass the new
        // activity to every digit button.
        this.activity = activity;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Announces property id 1 before scheduling the rebind that consumes bit 0x1.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock, so a setActivity call during this pass
        // sets 0x1 for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once so all eleven buttons receive the same activity in this pass, even if the
        // field changes meanwhile.
        SecurityActivity androidActivity = this.activity;
        // Only invalidateAll() sets 0x2. Listeners and the fixed digit values are applied once per
        // full rebind, and digitClear is given -1 instead of a digit.
        if ((dirtyFlags & 0x2L) != 0) {
            // Each setDigit call sets the child's own digit bit and requests a rebind. The child
            // applies it when flushed at the end of this method.
            this.submitButton.setOnClickListener(this.onSubmitClick);
            this.digit1.setDigit(1);
            this.digit2.setDigit(2);
            this.digit3.setDigit(3);
            this.digit4.setDigit(4);
            this.digit5.setDigit(5);
            this.digit6.setDigit(6);
            this.digit7.setDigit(7);
            this.digit8.setDigit(8);
            this.digit9.setDigit(9);
            this.digitClear.setDigit(-1);
            this.digit0.setDigit(0);
            this.backspaceButton.setOnClickListener(this.onBackspaceClick);
        }
        // Mask 0x3 combines activity bit 0x1 and full-rebind bit 0x2. After setActivity alone the
        // flags are 0x1, so the children get the new activity but their digits and the listeners
        // are not set again. After invalidateAll the flags are 0x2 and both blocks run.
        if ((dirtyFlags & 0x3L) != 0) {
            // Each child's setActivity stores the activity for its own click handler and sets its
            // 0x2 bit.
            this.digit1.setActivity(androidActivity);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.digit2.setActivity(androidActivity);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.digit3.setActivity(androidActivity);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.digit4.setActivity(androidActivity);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.digit5.setActivity(androidActivity);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.digit6.setActivity(androidActivity);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.digit7.setActivity(androidActivity);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.digit8.setActivity(androidActivity);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.digit9.setActivity(androidActivity);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.digitClear.setActivity(androidActivity);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.digit0.setActivity(androidActivity);
        }

        // Each included binding's executePendingBindings() is called only after its digit and
        // activity have been set above.
        this.digit1.executePendingBindings();
        this.digit2.executePendingBindings();
        this.digit3.executePendingBindings();
        this.digit4.executePendingBindings();
        this.digit5.executePendingBindings();
        this.digit6.executePendingBindings();
        this.digit7.executePendingBindings();
        this.digit8.executePendingBindings();
        this.digit9.executePendingBindings();
        this.digitClear.executePendingBindings();
        this.digit0.executePendingBindings();
    }
    /**
     * Replaces all pending bits with 0x2 alone. Any dropped 0x1 is still covered because
     * executeBindings() tests activity with the 0x3 mask. The same reset is then applied to every
     * included button.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        // Each child is reset to its full-rebind bit, so its next pass rewrites the button text
        // and attaches its listener again.
        this.digit1.invalidateAll();
        this.digit2.invalidateAll();
        this.digit3.invalidateAll();
        this.digit4.invalidateAll();
        this.digit5.invalidateAll();
        this.digit6.invalidateAll();
        this.digit7.invalidateAll();
        this.digit8.invalidateAll();
        this.digit9.invalidateAll();
        this.digitClear.invalidateAll();
        this.digit0.invalidateAll();
        // Scheduled after the children are reset, so the coming pass sees both this binding's bit
        // and theirs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending when this binding has bits set or when any child does. The children
            // are checked in keypad order, and the first one found returns true.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.digit1.hasPendingBindings()) {
            return true;
        }
        if (this.digit2.hasPendingBindings()) {
            return true;
        }
        if (this.digit3.hasPendingBindings()) {
            return true;
        }
        if (this.digit4.hasPendingBindings()) {
            return true;
        }
        if (this.digit5.hasPendingBindings()) {
            return true;
        }
        if (this.digit6.hasPendingBindings()) {
            return true;
        }
        if (this.digit7.hasPendingBindings()) {
            return true;
        }
        if (this.digit8.hasPendingBindings()) {
            return true;
        }
        if (this.digit9.hasPendingBindings()) {
            return true;
        }
        if (this.digitClear.hasPendingBindings()) {
            return true;
        }
        if (this.digit0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(final int sourceId, final View view) {
        switch (sourceId) {
            case 1: {
                // Backspace: drop the last entered digit
                SecurityActivity androidActivity = this.activity;
                // With no activity set, backspace does nothing.
                boolean androidActivityNotNull = (androidActivity != null);
                if (androidActivityNotNull) {

                    String password2 = androidActivity.password;
                    // The new length is one less than the current length, clamped at 0. For
                    // example, "1234" gives 3 and becomes "123", and "" gives 0 and stays "".
                    int length = password2.length() - 1;
                    if (length < 0) {
                        length = 0;
                    }

                    if (!(length >= 0)) {
                        throw new IllegalArgumentException(("Requested character count " + length + " is less than zero.").toString());
                    }
                    int passwordLength = password2.length();
                    String result = password2.substring(0, length > passwordLength ? passwordLength : length);
                    androidActivity.password = result;
                    // The shortened value goes into the activity field, the visible field and
                    // onPasswordChanged, in that order.
                    androidActivity.binding.passwordField.setText(result);
                    androidActivity.onPasswordChanged();
                }
                break;
            }
            case 2: {
                // Submit: mode 0 keeps the entry for confirmation, 1 saves it, 3 clears the saved one,
                // any other mode opens the main screen
                SecurityActivity androidActivity = this.activity;
                boolean androidActivityNotNull = (androidActivity != null);
                if (androidActivityNotNull) {

                    // In mode 0 the check is skipped. Other modes continue only if password equals
                    // firstPassword.
                    if (androidActivity.mode != 0 ? Intrinsics.areEqual(androidActivity.password, androidActivity.firstPassword) : true) {
                        // This point is reached only in mode 0 or when the entry equals
                        // firstPassword.
                        int mode = androidActivity.mode;
                        if (mode != 0) {
                            if (mode != 1) {
                                if (mode != 3) {
                                    // Any mode other than 0, 1 or 3, for example 2, opens
                                    // MainActivity and closes this screen once the entry matches.
                                    androidActivity.startActivity(new Intent(androidActivity, MainActivity.class));
                                    androidActivity.finish();
                                } else {
                                    // Storing an empty string replaces the saved password.
                                    CookiePreferences.putString("security_password", "");
                                    // RESULT_OK tells the caller that the saved password was
                                    // cleared.
                                    androidActivity.setResult(Activity.RESULT_OK);
                                    androidActivity.finish();
                                }
                            } else {
                                // Mode 1 saves the second entry, which has just been checked
                                // against the first. For example, "1234" then "1234" is saved,
                                // while "1234" then "1243" takes the mismatch branch below.
                                CookiePreferences.putString("security_password", androidActivity.password);
                                androidActivity.setResult(Activity.RESULT_OK);
                                androidActivity.finish();
                            }
                        } else {
                            // In mode 0 any entry, even an empty one, becomes firstPassword. The
                            // mode moves to 1 and the entry is reset, so the next submit is
                            // checked as the confirmation.
                            androidActivity.mode = 1;
                            androidActivity.firstPassword = androidActivity.password;
                            androidActivity.password = "";
                            androidActivity.updateTitle();
                            androidActivity.updateMessage();
                            androidActivity.onPasswordChanged();
                        }
                    } else {
                        // A failed check in mode 1 means the two entries differ, and a failed
                        // check in any other mode means a wrong password. Both clear the entry.
                        if (androidActivity.mode != 1) {
                            androidActivity.binding.errorText.setText(R.string.password_incorrect);
                        } else {
                            androidActivity.binding.errorText.setText(R.string.passwords_dont_match);
                        }
                        androidActivity.password = "";
                        androidActivity.onPasswordChanged();
                    }
                    // Every submit with an activity ends by clearing the visible field, including
                    // the paths that have already called finish().
                    EditText passwordField = androidActivity.binding.passwordField;
                    passwordField.setText(null);
                }
                break;
            }
        }
    }
}
