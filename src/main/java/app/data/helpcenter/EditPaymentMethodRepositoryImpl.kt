/*
 * Implements PaymentMethodRepository for one call. It maps the domain request model to the API
 * request DTO, sends it with the token, and parses the reply as a single JSON API resource with
 * EditPaymentMethodResponseAttributes and EditPaymentMethodResponseRelationship. It then converts
 * that resource into the domain EditPaymentMethodResponse. All mapping functions are injected, so
 * the repository itself holds no state.
 */
package app.data.helpcenter

import app.helpcenter.PaymentMethodRepository
import app.json.ApiResponseParser
import app.network.api.mapToResponseJsonApiSingle
import app.network.api2.EditPaymentMethodApi
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ServerResponseSingleWithRelationships
import com.velrevo.data.models.helpcenter.EditPaymentMethodRequest
import com.velrevo.data.models.helpcenter.EditPaymentMethodResponseAttributes
import com.velrevo.data.models.helpcenter.EditPaymentMethodResponseRelationship
import com.velrevo.domain.models.helpcenter.EditPaymentMethodRequestModel
import com.velrevo.domain.models.helpcenter.EditPaymentMethodResponse
import io.reactivex.Single as q_2

class EditPaymentMethodRepositoryImpl(
        private val editPaymentMethodApi: EditPaymentMethodApi,
        private val jsonMapper: ApiResponseParser,
        private val mapJsonApi: (ServerResponseSingleWithRelationships<*, *>) -> ResponseJsonApi,
        private val mapEditPaymentMethodRequest: (EditPaymentMethodRequestModel) -> EditPaymentMethodRequest,
        private val mapEditPaymentMethodResponse: (ResponseJsonApi) -> EditPaymentMethodResponse
) : PaymentMethodRepository {
    override fun editPaymentMethod(
            token: String,
            requestBody: EditPaymentMethodRequestModel?
    ): q_2<EditPaymentMethodResponse> {
        // requestBody must be non-null. The !! throws a NullPointerException before the API is
        // called, so no Single is built for a null input.
        return editPaymentMethodApi.editPaymentMethod(token, mapEditPaymentMethodRequest(requestBody!!)).mapToResponseJsonApiSingle(
                EditPaymentMethodResponseAttributes::class.java,
                EditPaymentMethodResponseRelationship::class.java,
                jsonMapper,
                mapJsonApi
        ).map {
            // This runs only after mapToResponseJsonApiSingle has produced a ResponseJsonApi.
            mapEditPaymentMethodResponse(it)
        }
    }
}
