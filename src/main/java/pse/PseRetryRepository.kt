/*
 * A contract for retrying a transaction by id with a bank code and payer details, which yields one
 * RetryTransactionPse.
 */
package pse

import com.velrevo.domain.models.RetryTransactionPse
import io.reactivex.Single as q_2

interface PseRetryRepository {
    /**
     * All nine parameters are Strings, so positional calls can swap fields without any compile
     * error.
     */
    fun retryTransaction(
        transactionId: String,
        bankCode: String,
        name: String,
        documentType: String,
        documentNumber: String,
        email: String,
        phone: String,
        address: String,
        city: String
    ): q_2<RetryTransactionPse>
}
