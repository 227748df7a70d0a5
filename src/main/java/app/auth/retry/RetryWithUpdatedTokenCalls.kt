package app.auth.retry

import app.contracts.AuthTokenStore
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Call form `retryWithUpdatedToken(single, tokenRepository)` of [Single.retryWithUpdatedToken].
 */
fun <T> retryWithUpdatedToken(single: Single<T>, tokenRepository: AuthTokenStore): Single<T> =
    single.retryWithUpdatedTokenIfRequired(tokenRepository)

/**
 * Call form `retryCompletableWithUpdatedToken(completable, tokenRepository)`.
 */
fun retryCompletableWithUpdatedToken(completable: Completable, tokenRepository: AuthTokenStore): Completable =
    completable.retryWithUpdatedTokenIfRequired(tokenRepository)
