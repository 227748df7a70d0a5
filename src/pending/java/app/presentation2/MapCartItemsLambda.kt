/*
 * Suspending extension that reads every cart entity on the view model's IO context and maps each
 * with mapToProductModel. It then calls onResult in the caller's coroutine context.
 */
package app.presentation2

import com.velrevo.presentation.models.ProductModel
import kotlinx.coroutines.withContext

suspend fun CartViewModel3.mapCartItems(onResult: (List<ProductModel>) -> Unit) {
    val mappedProducts = withContext(coroutineContextProviders.ioContext) {
        val cartUseCase = cartActionsUC
        val products = cartUseCase.cartQueryRepository.getAllCartEntities()
        products.map { product ->
            cartUseCase.mapToProductModel(product)
        }
    }
    onResult(mappedProducts)
}
