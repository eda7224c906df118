/*
 * Setting this callback's a() hook clears the shared AndroidApp's adOptions field to null.
 */
package app.video;

import com.obveren.videodownloader.AndroidApp;

import g.d.b.a.a.l;

public final class AdCleanupCallback extends l {
    public final AndroidApp app;

    public AdCleanupCallback(final AndroidApp app) {
        this.app = app;
    }

    @Override
    public void a() {
        app.adOptions = null;
    }
}
