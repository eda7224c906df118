/*
 * Confirms a video deletion from a dialog click. The file at the video's uri is removed, that path
 * is rescanned by the media scanner, and a toast reports the outcome. The scan callback launches a
 * DeleteVideoContinuation on the IO dispatcher in the view model's scope. That coroutine only
 * starts once the scan is done, while the toast appears at once.
 */
package app.video;

import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.widget.Toast;

import com.obveren.videodownloader.R;

import app.viewmodel.DeleteVideoContinuation;
import app.viewmodel.VideoViewModel;
import app.download.videodb.Video;

import androidx.lifecycle.ViewModelKt;

import java.io.File;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class DeleteVideoListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final Video video;
    public final VideoViewModel viewModel;

    public DeleteVideoListener(final Context context, final Video video, final VideoViewModel viewModel) {
        this.context = context;
        this.video = video;
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        // video.uri is used directly as a file system path, not parsed as a content uri.
        final File file = new File(video.uri);
        final String message;

        // A file that no longer exists counts as success, so the scan and continuation still run.
        // When delete() returns false, only the failure toast is shown and no scan starts.
        if (!file.exists() || file.delete()) {
            MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public final void onScanCompleted(String path, Uri uri) {
                    // Remove the video entry in the background once the scan is done
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new DeleteVideoContinuation(viewModel, video, null));
                }
            });

            message = context.getString(R.string.delete_video_success);
        } else {
            message = context.getString(R.string.delete_video_failed);
        }

        // The toast runs on both branches, before the scan has finished.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
