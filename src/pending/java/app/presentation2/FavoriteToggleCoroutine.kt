/*
 * Takes one unit of a product out of the cart on the I/O context and reports true, or false if any
 * exception is thrown.
 */
package app.presentation2

import com.velrevo.presentation.models.ProductModel
import kotlinx.coroutines.withContext

suspend fun favoriteToggleCoroutine(repository: CartComponent, product: ProductModel, callback: (flag: Boolean) -> Unit) {
    callback(withContext(repository.contextProviders.ioContext()) {
        val cartUseCase = repository.cartActionsUseCase
        val productId = product.id

        try {
            val productFromCart = cartUseCase.cartQueryRepository.getProductCount(productId)
            // For example, a count of 3 is decremented to 2, while a count of 1 or less removes
            // the product.
            if (productFromCart > 1) cartUseCase.cartRepository.decrementProduct(productId)
            else cartUseCase.cartRepository.removeProduct(productId)

            true

        } catch (error: Exception) {
            false
        }
    })
}
