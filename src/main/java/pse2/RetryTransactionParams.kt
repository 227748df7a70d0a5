package pse2

import app.auth.retry.retryWithUpdatedToken
import app.contracts.AuthTokenStore
import com.velrevo.domain.models.RetryTransactionPse
import io.reactivex.Single
import pse.PseRetryRepository

/**
 * Shared settings reused by every RetryTransactionCallable.
 */
class RetryTransactionParams(
        val tokenRepository: AuthTokenStore,
        val retryTransactionPseRepository: PseRetryRepository,
        val urlReceive: String
) {
    /** Pays the order of [reference] again through PSE with the payer given; the answer carries the bank portal's address. */
    fun retryTransactionPse(
        paymentMethod: String,
        reference: String,
        personType: String,
        bankCode: String,
        documentType: String,
        identityNumber: String,
        name: String,
    ): Single<RetryTransactionPse> =
        Single.defer(RetryTransactionCallable(this, paymentMethod, reference, personType, bankCode, documentType, identityNumber, name))
            .retryWithUpdatedToken(tokenRepository)
}
