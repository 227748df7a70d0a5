/*
 * Sends a promotional code together with the products, store, payment method and optional card to
 * the coupons network API, and turns the reply into a CouponsResponse. Within one RxJava Single,
 * the reply is parsed by the injected parser as JSON:API data with CouponsAttributes attributes.
 * That result is shaped by mapJsonApi and then converted by mapCouponsResponse.
 */
package domain.coupons

import app.coupons.CouponsApi
import app.json.ApiResponseParser
import app.network.api.mapToResponseJsonApiSingle
import app.network.api2.CouponsApi as CouponsNetworkApi
import com.velrevo.data.models.cartCheckout.Product
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ServerResponseSingleWithRelationships
import com.velrevo.data.models.promotionalCodes.CouponsAttributes
import com.velrevo.data.models.promotionalCodes.CouponsRequest
import com.velrevo.domain.models.promotionalCodes.CouponsResponse
import io.reactivex.Single as q_2

class CouponsRepository(
        private val couponsApi: CouponsNetworkApi,
        private val jsonMapper: ApiResponseParser,
        private val mapJsonApi: (ServerResponseSingleWithRelationships<*, *>) -> ResponseJsonApi,
        private val mapCouponsResponse: (ResponseJsonApi) -> CouponsResponse
) : CouponsApi {
    override fun fetchCoupons(
            accessToken: String,
            userId: Long,
            code: String,
            storeId: Long,
            paymentMethod: String,
            products: List<Product>,
            card: CouponsRequest.CreditCard?
    ): q_2<CouponsResponse> {
        // A null card is passed into the request unchanged.
        val couponsRequest = CouponsRequest(code, products, paymentMethod, storeId, card)
        // The relationships type is given as Any, so only the attributes are read into a specific
        // class.
        return couponsApi.applyPromotionalCodes(accessToken, userId, couponsRequest)
                .mapToResponseJsonApiSingle(CouponsAttributes::class.java, Any::class.java,
                        jsonMapper, mapJsonApi)
                .map { mapCouponsResponse(it) }
    }
}
