/*
 * Defers a Glide preload of one URL into a suspending function, passing along the shared load
 * counter.
 */
package app.imageload

import com.bumptech.glide.RequestManager
import java.util.concurrent.atomic.AtomicInteger

internal class PreloadSuspendLambda(
    private val glideRequests: RequestManager,
    private val url: String,
    private val loadCounter: AtomicInteger
) : suspend () -> Unit {

    override suspend fun invoke() {
        glideRequests.preloadImage(url, loadCounter)
    }
}
