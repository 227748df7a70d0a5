package app.auth.retry

import app.contracts.AuthTokenStore
import io.reactivex.Completable as a_2
import io.reactivex.Flowable as f_2
import io.reactivex.Single as q_2

/**
 * Creates a retry (RxJava) procedure handled by [RetryOnUnauthorized]
 * The [Throwable] is handle by the next procedures:
 * 1. A Zipper combines the exception with the number of retries
 */
fun retryOnUnauthorized(tokenRepository: AuthTokenStore, handler: f_2<Throwable>): f_2<Any> {
    // Pairs each error with a count before RetryOnUnauthorized decides whether to refresh or fail.
    return handler.zipWith(f_2.range(1, 4), ErrorCountZipper).flatMap(
        RetryOnUnauthorized(tokenRepository),
        false,
        f_2.bufferSize(),
        f_2.bufferSize()
    )
}

/**
 * Retries this source after refreshing tokens on unauthorized errors.
 */
fun a_2.retryWithUpdatedTokenIfRequired(tokenRepository: AuthTokenStore): a_2 {
    // Converts this source to a flowable, reusing a fused flowable when available
    @Suppress("UNCHECKED_CAST")
    val flowable = if (this is io.reactivex.internal.fuseable.FuseToFlowable<*>) (this as io.reactivex.internal.fuseable.FuseToFlowable<Any>).fuseToFlowable() else this.toFlowable<Any>()
    // Applies the retry handler to the flowable form, then wraps the result back into a_2.
    return a_2.fromPublisher(flowable.retryWhen { retryOnUnauthorized(tokenRepository, it) })
}

/**
 * Same retry as the a_2 variant, keeping the item type T.
 */
fun <T> q_2<T>.retryWithUpdatedTokenIfRequired(tokenRepository: AuthTokenStore): q_2<T> {
    return retryWhen { retryOnUnauthorized(tokenRepository, it) }
}
