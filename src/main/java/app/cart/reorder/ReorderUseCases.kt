package app.cart.reorder

import app.cartvalidation.CartQuantityByModalityUseCase
import app.usecases.StoresUseCase

/**
 * Bundles the use cases the reorder flow needs, passed as one dependency.
 */
class ReorderUseCases(
    val storeUC: StoresUseCase,
    val addProductsFromOrderUC: AddProductsFromOrderDependencies,
    val cartQuantityByModalityUC: CartQuantityByModalityUseCase
)
