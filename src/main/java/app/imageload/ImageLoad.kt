/*
 * Image-loading helpers built on Glide, plus a helper that posts work to the main thread's looper.
 * Each loader bumps a shared AtomicInteger attempt counter and hands the counter to a
 * RetryRequestListener, together with the error callback, a lambda that re-invokes the same loader
 * with the same counter, and the success callback. loadWithRetry first resolves a file from a
 * FutureTarget, such as one returned by preload, and then displays it. Both display paths apply
 * CenterCrop followed by RoundedCorners and cache with DiskCacheStrategy.ALL.
 */
package app.imageload

import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.FutureTarget
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers as g0_2

/**
 * The handler's post result is returned, which is true when the block was queued on the main
 * looper.
 */
fun runOnMainThread(function: () -> Unit): Boolean = Handler(Looper.getMainLooper()).post(function)

suspend fun loadWithRetry(
    loader: FutureTarget<File>,
    view: AppCompatImageView,
    transformationValue: Int = 1,
    retryCounter: AtomicInteger = AtomicInteger(0),
    onError: (Throwable) -> Unit = {},
    onSuccess: () -> Unit = {}
) {
    // The counter counts this attempt before it starts, so recursive calls and the listener all
    // see one running total.
    retryCounter.incrementAndGet()
    try {
        // The future's get() blocks, so the file is resolved on a dispatcher before loading it
        val file = withContext(g0_2.IO) { loader.get() }
        Glide.with(view)
            .load(file)
            .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), com.bumptech.glide.load.resource.bitmap.RoundedCorners(transformationValue))
            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
            .addListener(RetryRequestListener(
                retryCounter, onError,
                { loadWithRetry(loader, view, transformationValue, retryCounter, onError, onSuccess) },
                { onSuccess() }
            ))
            .into(view)
    } catch (t: Throwable) {
        // The count already includes this attempt, so a counter starting at 0 reads 1 here and the
        // error goes straight to onError.
        if (retryCounter.get() < 1) {
            loadWithRetry(loader, view, transformationValue, retryCounter, onError)
        } else {
            onError(t)
        }
    }
}

fun ImageView.loadImage(
    uri: String,
    isGif: Boolean = false,
    transformationValue: Int = 1,
    maxRetryAttemptsAllowed: AtomicInteger = AtomicInteger(0),
    onError: (Throwable) -> Unit = {},
    onSuccess: () -> Unit = {}
) {
    maxRetryAttemptsAllowed.incrementAndGet()
    // This builder is merged into the main request through apply, so only its options carry over,
    // not its model.
    val secondaryRequest = if (isGif) Glide.with(this).asGif().load(uri) else Glide.with(this).load(uri)
    try {
        Glide.with(this)
            .load(uri)
            .apply(secondaryRequest)
            .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), com.bumptech.glide.load.resource.bitmap.RoundedCorners(transformationValue))
            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
            .addListener(RetryRequestListener(
                maxRetryAttemptsAllowed, onError,
                { loadImage(uri, isGif, transformationValue, maxRetryAttemptsAllowed, onError, onSuccess) },
                { onSuccess() }
            ))
            .into(this)
    } catch (t: Throwable) {
        // The same check applies as in loadWithRetry: a default counter of 0 is already 1 here, so
        // onError runs.
        if (maxRetryAttemptsAllowed.get() < 1) {
            loadImage(uri, isGif, transformationValue, maxRetryAttemptsAllowed, onError)
        } else {
            onError(t)
        }
    }
}

fun RequestManager.preload(
    imagePath: String,
    maxRetryAttemptsAllowed: AtomicInteger = AtomicInteger(0),
    onPreloadFailed: (Throwable) -> Unit = {},
    onSuccess: () -> Unit = {}
): FutureTarget<File> {
    maxRetryAttemptsAllowed.incrementAndGet()
    // downloadOnly plus submit returns a FutureTarget whose get() blocks until the file is
    // fetched.
    return downloadOnly()
        .load(imagePath)
        .listener(RetryRequestListener(
            maxRetryAttemptsAllowed,
            onPreloadFailed,
            { preload(imagePath, maxRetryAttemptsAllowed) },
            { onSuccess() }
        ))
        .submit()
}
