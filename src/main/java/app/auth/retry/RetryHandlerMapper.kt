/*
 * Wraps retryOnUnauthorized as an RxJava function over an error stream, for retryWhen.
 */
package app.auth.retry

import app.contracts.AuthTokenStore
import io.reactivex.Flowable as f_2
import io.reactivex.functions.Function as e_2

class RetryHandlerMapper(
    private val tokenRepository: AuthTokenStore,
) : e_2<f_2<Throwable>, f_2<Any>> {
    override fun apply(handler: f_2<Throwable>) =
        retryOnUnauthorized(tokenRepository, handler)
}
