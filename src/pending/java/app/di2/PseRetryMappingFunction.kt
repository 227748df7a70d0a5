/*
 * Pulls the PSE payment URL from a retry-transaction JSON:API response and wraps it in a
 * RetryTransactionPse.
 */
package app.di2

import pse.PseMapper
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.pse.RetryTransactionPseAttributes
import com.velrevo.domain.models.RetryTransactionPse

class PseRetryMappingFunction(private val mapper: PseMapper) :
    Function1<ResponseJsonApi, RetryTransactionPse> {

    override fun invoke(responseJsonApi: ResponseJsonApi): RetryTransactionPse {
        // Throws ClassCastException when the attributes are not RetryTransactionPseAttributes, so
        // only retry responses may be passed.
        val attributes = responseJsonApi.attributes as RetryTransactionPseAttributes
        return attributes.run {
            RetryTransactionPse(this.psePaymentUrl)
        }
    }
}
