/*
 * Converts a domain cart-validation model into its API request by copying the zone id and, for
 * each cart line in order, its id and three price fields unchanged.
 */
package app.di2

import com.velrevo.data.models.cartValidation.ValidateCartProductsRequest
import com.velrevo.domain.models.ValidateCartProductsRequestModel
import validation.LocalStore

/** Reference to [LocalStore]'s mapModelToRequest: converts the domain cart model into the API request. */
class CartValidationRequestMapperReference(private val store: LocalStore) : (ValidateCartProductsRequestModel) -> ValidateCartProductsRequest {
    override fun invoke(req: ValidateCartProductsRequestModel): ValidateCartProductsRequest {
        return ValidateCartProductsRequest(
            cart = req.cart.map {
                // Each cart line becomes one request entry, and the list keeps its order, so an
                // empty cart gives an empty request list.
                ValidateCartProductsRequest.ProductCartModel(
                    id = it.id,
                    fullPrice = it.fullPrice,
                    quantitySpecialPrice = it.quantitySpecialPrice,
                    specialPrice = it.specialPrice
                )
            },
            zoneId = req.zoneId
        )
    }
}
