package checkout.tax

import java.util.concurrent.Callable

class ShoppingBagTaxTask<V> constructor(
    private val dependencies: ShoppingBagTaxDependencies,
) :
    Callable<Any?> {
    /**
     * Runs all lookups on whatever thread invokes it, so callers should not run it on the main
     * thread.
     */
    override fun call(): Any? {
        return with(dependencies) {
            // The token is read first and passed as the first argument to the product search.
            val token = tokenRepository.getAuthToken()
            shoppingBagTaxRepository.searchProducts(
                token,
                storeRepository.getStoreId(),
                zoneIdRepository.check(false),
            )
        }
    }
}
