package app.ui.widgets;

import android.content.DialogInterface;

import com.karumi.dexter.PermissionToken;

/**
 * Click listener that dismisses the dialog and continues a permission request if available.
 */
public final class PermissionContinueClickListener implements DialogInterface.OnClickListener {

    public final PermissionToken token;

    public PermissionContinueClickListener(PermissionToken token) {
        this.token = token;
    }

    @Override
    public final void onClick(DialogInterface dialog, int entry) {
        // The dialog is always dismissed first. The permission request continues only when a token
        // was supplied, so null is allowed.
        dialog.dismiss();
        if (token != null) {
            token.continuePermissionRequest();
        }
    }

}
