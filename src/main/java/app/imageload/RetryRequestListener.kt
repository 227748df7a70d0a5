/*
 * Bridges Glide request callbacks to coroutine callbacks. A finished load launches onSuccess; a
 * failed one launches onRetry or reports the error, depending on the shared attempt counter. Both
 * callbacks run their work inside runOnMainThread and return false, so Glide still delivers the
 * result to its target.
 */
package app.imageload

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext

internal class RetryRequestListener<T>(
    private val maxRetryAttemptsAllowed: AtomicInteger,
    private val onMaxRetryAttemptsReached: (Throwable) -> Unit,
    private val onRetry: suspend () -> Unit,
    private val onSuccess: suspend () -> Unit,
) : RequestListener<T>, CoroutineScope {

    /**
     * This is a getter, so each launch gets a fresh Job; cancelling one launched coroutine leaves
     * later ones untouched, and nothing cancels them as a group.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + Job()

    override fun onResourceReady(
        resource: T,
        model: Any?,
        target: Target<T>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        runOnMainThread {
            launch { onSuccess() }
        }
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<T>?,
        isFirstResource: Boolean
    ): Boolean {
        runOnMainThread {
            when {
                maxRetryAttemptsAllowed.get() < 1 -> {
                    launch { onRetry() }
                }
                else -> {
                    val error = e ?: IllegalArgumentException("Unknown error with image", e)
                    onMaxRetryAttemptsReached(error)
                }
            }
        }
        return false
    }
}
