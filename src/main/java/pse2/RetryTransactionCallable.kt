/*
 * Supplies the body of a deferred PSE retry-transaction request for RetryTransactionParams, which
 * wraps it in Single.defer and retryWithUpdatedToken.
 */
package pse2

import com.velrevo.domain.models.RetryTransactionPse
import io.reactivex.Single
import java.util.concurrent.Callable

class RetryTransactionCallable(
        private val parent: RetryTransactionParams,
        private val urlReceive: String,
        private val transactionId: String,
        private val bankCode: String,
        private val customerEmail: String,
        private val customerName: String,
        private val documentType: String,
        private val documentNumber: String) : Callable<Single<RetryTransactionPse>> {

    /**
     * The auth token is read inside call, not in the constructor, so each subscription, including
     * one retried after a token refresh, sends the token that is current at that moment.
     */
    override fun call(): Single<RetryTransactionPse> {
        return parent.retryTransactionPseRepository.retryTransaction(
                urlReceive,
                transactionId,
                parent.tokenRepository.getAuthToken(),
                customerEmail,
                customerName,
                documentType,
                documentNumber,
                bankCode,
                parent.urlReceive.replace("api/", "checkout/receive")
        )
    }

}
