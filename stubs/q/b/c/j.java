// Stands for appcompat's AlertDialog and its Builder (d setTitle, b setMessage,
// c setPositiveButton, a create, e show); the dialog built is held in dialog.
package q.b.c;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

public class j {
    public final AlertDialog dialog;

    public j(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public ListView getListView() {
        return dialog.getListView();
    }

    public static class a extends AlertDialog.Builder {
        public a(Context context) {
            super(context);
        }

        public a d(int titleId) {
            setTitle(titleId);
            return this;
        }

        public a b(int messageId) {
            setMessage(messageId);
            return this;
        }

        public a c(int textId, DialogInterface.OnClickListener listener) {
            setPositiveButton(textId, listener);
            return this;
        }

        public j a() {
            return new j(create());
        }

        public j e() {
            j built = a();
            built.dialog.show();
            return built;
        }
    }
}
