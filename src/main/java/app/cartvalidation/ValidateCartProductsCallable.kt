/*
 * Builds and sends a cart validation request when call() runs. Each product becomes a
 * ProductCartModel holding its id, price, special-price quantity and special price. The request is
 * paired with the zone id, auth token and store id, all read from the dependencies at that moment.
 * The returned Completable comes straight from the validation API repository.
 */
package app.cartvalidation

import com.velrevo.domain.models.ValidateCartProductsRequestModel
import com.velrevo.domain.models.ValidateCartProductsRequestModel.ProductCartModel
import com.velrevo.presentation.models.ProductModel
import io.reactivex.Completable
import java.util.concurrent.Callable

class ValidateCartProductsCallable(
    private val validator: CartValidationDependencies,
    private val products: List<ProductModel>
) : Callable<Completable> {
    override fun call(): Completable {
        val zoneId = validator.zoneIdRepository.check(false)
        val productCartsList: MutableList<ProductCartModel> = ArrayList(
            products.size)
        // Missing prices default to 0.0 and a missing quantity to 0, and list order follows
        // products.
        for (product in products) {
            productCartsList.add(
                ProductCartModel(product.id, product.price ?: 0.0,
                    product.quantitySpecialPrice ?: 0,
                    product.specialPrice ?: 0.0))
        }
        val request = ValidateCartProductsRequestModel(productCartsList, zoneId)
        val tokenKey = validator.tokenRepository.getAuthToken()
        val screen_id = validator.storeIdRepository.storeId
        return validator.cartValidationApiRepository.validateProducts(request, tokenKey,
            screen_id)
    }
}
