package app.viewmodel

import android.media.MediaMetadataRetriever

/** A video file's duration in milliseconds, 0 when it can't be read. */
fun getDuration(path: String, retriever: MediaMetadataRetriever): Int = try {
    retriever.setDataSource(path)
    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toIntOrNull() ?: 0
} catch (e: RuntimeException) {
    0
}
