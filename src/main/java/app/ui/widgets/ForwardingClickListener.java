package app.ui.widgets;

import android.content.DialogInterface;

/**
 * A click listener that delegates all click callbacks to another.
 */
public final class ForwardingClickListener implements DialogInterface.OnClickListener {

    public final DialogInterface.OnClickListener delegate;

    public ForwardingClickListener(DialogInterface.OnClickListener listener) {
        delegate = listener;
    }

    /**
     * Passes every dialog click on unchanged. A null delegate throws a NullPointerException on the
     * first click.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        delegate.onClick(dialog, which);
    }

}
