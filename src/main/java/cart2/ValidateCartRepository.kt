/*
 * Sends a cart price validation request to CartApi after mapping the domain request model into its
 * data request type, and returns the API's Completable unchanged.
 */
package cart2

import app.network.api2.CartApi
import cartdata.CartValidationRepository
import com.velrevo.data.models.cartValidation.ValidateCartProductsRequest
import com.velrevo.domain.models.ValidateCartProductsRequestModel
import io.reactivex.Completable as a_2

class ValidateCartRepository(
        private val cartApi: CartApi,
        private val requestValidationMapper: (ValidateCartProductsRequestModel) -> ValidateCartProductsRequest
) : CartValidationRepository {
    override fun validateProducts(request: ValidateCartProductsRequestModel, accessToken: String, storeId: Int): a_2 {
        // The API takes storeId before accessToken, the reverse of this method's parameter order.
        return cartApi.validateUpdatedPrices(
                requestValidationMapper(request),
                storeId,
                accessToken
        )
    }
}
