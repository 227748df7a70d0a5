/*
 * Maps a reply to RetryTransactionPse by reading psePaymentUrl from its attributes.
 */
package app.di2

import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.pse.RetryTransactionPseAttributes
import com.velrevo.domain.models.RetryTransactionPse

/** The answer of a repeated PSE payment: the bank portal's address to pay the order at. */
class RetryTransactionPseMapper : (ResponseJsonApi) -> RetryTransactionPse {
    /**
     * If the attributes are of any other type, the cast throws ClassCastException.
     */
    override fun invoke(response: ResponseJsonApi): RetryTransactionPse =
        RetryTransactionPse((response.attributes as RetryTransactionPseAttributes).psePaymentUrl)
}
