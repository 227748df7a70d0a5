package app.cart

import app.contracts.StoreSessionStore
import cartdata.CartSummaryDao

/**
 * Only bundles the cart query and store session sources.
 */
class CartStoreInteractor(val cartQueryRepository: CartSummaryDao, val storeRepository: StoreSessionStore)
