/*
 * Builds the product search call when invoked, reading the auth token, the store id and an
 * availability check made with false. All three inputs are read when call runs, not when the
 * returned Single is subscribed.
 */
package checkout.tax

import com.velrevo.domain.models.cart.ProductModel
import io.reactivex.Single
import java.util.concurrent.Callable

class ShoppingBagTaxTask constructor(
    private val dependencies: ShoppingBagTaxDependencies,
) :
    Callable<Single<ProductModel>> {
    override fun call(): Single<ProductModel> {
        return with(dependencies) {
            val token = tokenRepository.getAuthToken()
            shoppingBagTaxRepository.searchProducts(
                token,
                storeRepository.getStoreId(),
                zoneIdRepository.check(false),
            )
        }
    }
}
