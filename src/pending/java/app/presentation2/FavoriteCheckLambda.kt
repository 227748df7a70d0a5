/*
 * Checks on the IO context whether a product has a count above zero in the cart data source, then
 * passes the answer to callback.
 */
package app.presentation2

import com.velrevo.presentation.models.ProductModel
import kotlinx.coroutines.withContext

internal class FavoriteCheckLambda(
    private val repository: CartComponent.CartImpl,
    private val product: ProductModel,
    private val callback: (Boolean) -> Unit
) {
    suspend fun run() {
        val isFavorite = withContext(repository.contextProviders.ioContext()) {
            var isFavorite = false
            // Any exception counts as not favorite, so a failed lookup still reaches callback as
            // false.
            try {
                val count = repository.cartActionsUseCase.dataSource.getProductCount(product.id)
                if (count > 0) {
                    isFavorite = true
                }
            } catch (e: Exception) {}
            isFavorite
        }
        callback.invoke(isFavorite)
    }
}
