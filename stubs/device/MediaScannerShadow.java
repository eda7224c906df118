// Stand-in for the device's media scanner under Robolectric: scanFile scans each path into
// MediaStoreProvider and reports its content URI (null for a file that is gone). The host
// installs it with @Config(shadows = MediaScannerShadow.class).
package device;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaScannerConnection.class)
public class MediaScannerShadow {
    @Implementation
    public static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                MediaScannerConnection.OnScanCompletedListener callback) {
        for (String path : paths) {
            Uri uri = MediaStoreProvider.scan(path);
            if (callback != null) {
                callback.onScanCompleted(path, uri);
            }
        }
    }
}
