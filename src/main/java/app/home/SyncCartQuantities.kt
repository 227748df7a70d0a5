/*
 * Runs inside FavoritesViewModel's main-context coroutine, fetching cart products on the io
 * context before mutating and publishing the favorites.
 */
package app.home

import com.velrevo.presentation.models.ProductModel
import kotlinx.coroutines.withContext
import app.state.ProductsListState

// Copies the quantities of products already in the cart onto the favorites, then publishes them
internal suspend fun syncCartQuantities(viewModel: FavoritesViewModel, products: List<ProductModel>) {
    val cartProducts = withContext(viewModel.coroutineContextProvider.ioContext()) {
        viewModel.cartActionsUC.getCartProducts()
    }

    // E.g. favorite id 7 with quantity 0 and cart id 7 with quantity 3 becomes 3; favorites absent
    // from the cart keep theirs.
    products.forEach { favoriteProduct ->
        val cartProduct = cartProducts.find { it.id == favoriteProduct.id }
        if (cartProduct != null
            && cartProduct.cartQuantity != favoriteProduct.cartQuantity) {
            favoriteProduct.cartQuantity = cartProduct.cartQuantity
        }
    }

    viewModel._favoriteProductsState.value = ProductsListState.Success(products)
}
