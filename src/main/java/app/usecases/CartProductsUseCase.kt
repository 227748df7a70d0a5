/*
 * Bundles the two cart data-access objects, the store session store and a function that turns a
 * cart row with its total into a checkout Product.
 */
package app.usecases

import cartdata.CartEntityDao
import cartdata.CartSummaryDao
import com.velrevo.data.db.entities.queries.CartEntityWithTotal
import com.velrevo.data.models.cartCheckout.Product
import app.contracts.StoreSessionStore

class CartProductsUseCase(
        val cartRepository: CartEntityDao,
        val cartQueryRepository: CartSummaryDao,
        val storeRepository: StoreSessionStore,
        val mapProduct: (t: CartEntityWithTotal) -> Product
) {

    }
