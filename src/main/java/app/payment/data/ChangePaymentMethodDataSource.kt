/*
 * Holds the collaborators for changing a payment method: an API client and two mapping functions,
 * one turning a server response with relationships into a ResponseJsonApi and one turning that
 * into a ChangePaymentMethodResponse.
 */
package app.payment.data

import app.json.ApiResponseParser
import app.network.api2.ChangePaymentMethodApi
import app.payment3.ChangePaymentMethodRepository
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ServerResponseSingleWithRelationships
import com.velrevo.domain.models.changePaymentMethod.ChangePaymentMethodResponse

class ChangePaymentMethodDataSource(
    changePaymentMethodAndRetryTransactionPseApi: ChangePaymentMethodApi,
    jsonMapper: ApiResponseParser,
    serviceMapper: (ServerResponseSingleWithRelationships<*, *>) -> ResponseJsonApi,
    mapChangePaymentMethod: (ResponseJsonApi) -> ChangePaymentMethodResponse
) : ChangePaymentMethodRepository {

    /**
     * The constructor takes plain parameters rather than val declarations, so each one is copied
     * into a private property here; without this the values would only be visible during
     * initialization.
     */
    private val changePaymentMethodApi = changePaymentMethodAndRetryTransactionPseApi
    private val serviceMapper = serviceMapper
    private val mapChangePaymentMethod = mapChangePaymentMethod

}
