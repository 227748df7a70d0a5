/*
 * Loads the cart products on the view model's IO context, then publishes them to its cart
 * LiveData.
 */
package app.presentation2

import kotlinx.coroutines.withContext

class CartProductsLoader(
    private val viewModel: ProductListViewModel2
) {

    suspend operator fun invoke() {
        val cartProductsList = withContext(viewModel.coroutineContextProviders.io) {
            viewModel.cartActionsUC.getCartProducts()
        }
        viewModel.productsCartMutableLiveData.value = cartProductsList
    }

}
