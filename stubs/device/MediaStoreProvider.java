// Stand-in for the device's MediaStore under Robolectric: the video list answers from the video
// files on external storage, each with the id that the media scanner gave it. The host (tests,
// the start command) registers it under the "media" authority.
package device;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MediaStoreProvider extends ContentProvider {
    /** The scanned video files and their ids. */
    public static final Map<String, Long> ids = new LinkedHashMap<>();
    private static long nextId = 1;

    /** Scans one file: an existing video file gets an id (kept across scans), a gone one loses it. */
    public static synchronized Uri scan(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            ids.remove(file.getAbsolutePath());
            return null;
        }
        Long id = ids.get(file.getAbsolutePath());
        if (id == null) {
            id = nextId++;
            ids.put(file.getAbsolutePath(), id);
        }
        return Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
    }

    /** Scans every video file under external storage, as the device does on its own. */
    public static synchronized void scanStorage() {
        scanFolder(Environment.getExternalStorageDirectory());
    }

    private static void scanFolder(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                scanFolder(file);
            } else if (file.getName().matches("(?i).*\\.(mp4|webm|ogg|mkv|3gp)$")) {
                scan(file.getPath());
            }
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Map.Entry<String, Long> entry : ids.entrySet()) {
            File file = new File(entry.getKey());
            if (!file.isFile()) {
                continue;
            }
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case MediaStore.Video.Media._ID: row[i] = entry.getValue(); break;
                    case MediaStore.Video.Media.DISPLAY_NAME: row[i] = file.getName(); break;
                    case MediaStore.Video.Media.SIZE: row[i] = file.length(); break;
                    case MediaStore.Video.Media.DATE_ADDED: row[i] = file.lastModified() / 1000; break;
                    case MediaStore.Video.Media.DATA: row[i] = file.getAbsolutePath(); break;
                    default: row[i] = 0;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "video/*";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Videos enter the store through the media scanner");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Videos leave the store through the media scanner");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The store's rows follow the files");
    }
}
