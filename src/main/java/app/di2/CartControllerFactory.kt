/*
 * Builds a CartStoreInteractor by resolving its CartSummaryDao and StoreSessionStore from the Koin
 * scope that create is called on.
 */
package app.di2

import app.cart.CartStoreInteractor
import org.koin.core.scope.Scope as Scope2
import cartdata.CartSummaryDao
import app.contracts.StoreSessionStore

class CartControllerFactory : Factory<CartStoreInteractor> {

    override fun Scope2.create(): CartStoreInteractor {
        return CartStoreInteractor(get<CartSummaryDao>(), get<StoreSessionStore>())
    }
}
