/*
 * Fetches the payment methods for an id from the API and turns the reply into the domain
 * PaymentMethods model as an RxJava Single. The raw reply is first parsed as a JSON:API single
 * resource typed with PaymentMethodsResponseAttributes. The two injected mapper functions then
 * convert it in turn.
 */
package app.repository

import app.contracts.PaymentMethodsService
import app.json.ApiResponseParser
import app.network.api.mapToResponseJsonApiSingle
import app.network.api2.PaymentMethodsApi
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ServerResponseSingleWithRelationships
import com.velrevo.data.models.paymentmethods.PaymentMethodsResponseAttributes
import com.velrevo.domain.models.paymentmethod.PaymentMethods
import io.reactivex.Single as Single2

class PaymentMethodsRepository (
    private val paymentMethodApi: PaymentMethodsApi,
    private val jsonMapper: ApiResponseParser,
    private val mapJsonApi: (ServerResponseSingleWithRelationships<*, *>) -> ResponseJsonApi,
    private val mapPaymentMethodsResponse: (ResponseJsonApi) -> PaymentMethods,
) : PaymentMethodsService{
    override fun getPaymentMethods(id: Int): Single2<PaymentMethods> {
        // Relationships are typed as Any, so only the attributes get a specific type. An exception
        // thrown in the final map ends the Single with that error.
        return paymentMethodApi.getPaymentMethods(id)
            .mapToResponseJsonApiSingle(
                typeAttributes = PaymentMethodsResponseAttributes::class.java,
                typeRelationships = Any::class.java,
                jsonMapper = jsonMapper,
                serviceMapper = mapJsonApi
            )
            .map { response ->
                mapPaymentMethodsResponse(response)
            }
    }

}
