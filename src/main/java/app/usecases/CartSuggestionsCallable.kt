package app.usecases

import cartdata.CartSummaryDao
import com.velrevo.data.models.cartCheckout.Product
import com.velrevo.domain.models.cart.SuggestedProductsInCart
import app.error.model.CartEmptyException
import io.reactivex.Single
import java.util.concurrent.Callable

/**
 * Map the products from the cart and fetch the suggested products for them. When the cart is
 * empty the [Single] fails with [CartEmptyException].
 */
internal class CartSuggestionsCallable(
    private val dependencies: SuggestedProductsInCartDependencies
) : Callable<Single<List<SuggestedProductsInCart>>> {

    /**
     * The cart is read when call runs, not when the callable is built, so a Single.defer wrapper
     * sees the current cart each time it is subscribed.
     */
    override fun call(): Single<List<SuggestedProductsInCart>> {
        val listCartProducts = dependencies.cartQueryRepository.getAll()
        return if (listCartProducts.isNotEmpty()) {
            // Sized to the cart so the list never grows while mapping. Each cart entry maps to
            // exactly one product, in cart order.
            val listSuggestionProducts = ArrayList<Product>(listCartProducts.size)
            for (cartProduct in listCartProducts) {
                listSuggestionProducts.add(dependencies.mapProduct(cartProduct))
            }
            // listCartProducts cannot be empty because there is at least one element in cart.
            dependencies.suggestedProductsInCartRepository.getSuggestedProducts(
                listSuggestionProducts,
                dependencies.zoneIdRepository.check(fromOrderPreferences = false).toString(),
                dependencies.storeRepository.getStoreId(),
                dependencies.tokenRepository.getAuthToken()
            )
        } else {
            // The Single fails without asking the repository, so no suggestion request is sent for
            // an empty cart.
            Single.error(CartEmptyException)
        }
    }

}
