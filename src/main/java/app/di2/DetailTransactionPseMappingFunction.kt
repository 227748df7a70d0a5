/*
 * Turns a JSON:API payment response into a DetailTransactionPse by casting its attributes to
 * DetailTransactionPseAttributes and copying thirteen fields across in constructor order.
 */
package app.di2

import app.credits.DetailTransactionPseMapper
import com.velrevo.data.models.checkout.DetailTransactionPseAttributes
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.domain.models.DetailTransactionPse

class DetailTransactionPseMappingFunction(private val mapper: DetailTransactionPseMapper) :
    Function1<ResponseJsonApi, DetailTransactionPse>{

    override fun invoke(responseJsonApi: ResponseJsonApi): DetailTransactionPse {
        // Throws ClassCastException when the response attributes are of another type, so callers
        // must pass only transaction detail responses.
        val attributes = responseJsonApi.attributes as DetailTransactionPseAttributes
        // Each argument below casts responseJsonApi.attributes again; once the cast above has
        // passed, these casts succeed as well.
        return attributes.run {
            // Arguments are positional, so their order must match the DetailTransactionPse
            // constructor; reordering parameters there would swap values of the same type without
            // a compile error.
            DetailTransactionPse(
                (responseJsonApi.attributes as DetailTransactionPseAttributes).companyName,
                (responseJsonApi.attributes as DetailTransactionPseAttributes).currency,
                (responseJsonApi.attributes as DetailTransactionPseAttributes).description,
                (responseJsonApi.attributes as DetailTransactionPseAttributes).companyDocumentNumber,
                (responseJsonApi.attributes as DetailTransactionPseAttributes).paymentStatus,
                (responseJsonApi.attributes as DetailTransactionPseAttributes).pseBank,
                (responseJsonApi.attributes as DetailTransactionPseAttributes).reference,
                (responseJsonApi.attributes as DetailTransactionPseAttributes).totalAmount,
                (responseJsonApi.attributes as DetailTransactionPseAttributes).transactionDate,
                (responseJsonApi.attributes as DetailTransactionPseAttributes).transactionNumber,
                (responseJsonApi.attributes as DetailTransactionPseAttributes).orderReference,
                (responseJsonApi.attributes as DetailTransactionPseAttributes).zoneId,
                (responseJsonApi.attributes as DetailTransactionPseAttributes).paymentMethod,

                )
        }
    }
}
