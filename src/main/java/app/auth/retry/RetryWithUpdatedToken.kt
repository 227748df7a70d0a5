package app.auth.retry

import app.contracts.AuthTokenStore
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Retries this source after refreshing the tokens when it fails as unauthorized (see [retryOnUnauthorized]).
 */
fun <T> Single<T>.retryWithUpdatedToken(tokenRepository: AuthTokenStore): Single<T> =
    retryWithUpdatedTokenIfRequired(tokenRepository)

/**
 * Completable form of [retryWithUpdatedToken].
 */
fun Completable.retryCompletableWithUpdatedToken(tokenRepository: AuthTokenStore): Completable =
    retryWithUpdatedTokenIfRequired(tokenRepository)
