package app.viewmodel

import app.download.videodb.Video
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine that removes a deleted video's row once its file is gone.
 */
class DeleteVideoContinuation(
    private val viewModel: VideoViewModel,
    private val video: Video,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<*>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<*>): Any? {
        viewModel.delete(video)
        return Unit
    }
}
