/*
 * Saves a product to the cart on the IO context and passes true or false to onResult, depending on
 * whether mapping or saving threw. Before saving it changes the product. With a null or 0.0
 * special price the special-price quantity is reset to 0, and the modality is always copied from
 * the store repository.
 */
package app.presentation2

import com.velrevo.presentation.models.ProductModel
import kotlinx.coroutines.withContext

class ProductSpecialPriceSaver(private val viewModel: CartViewModel3, private val product: ProductModel, private val onResult: (Boolean) -> Unit) {

    suspend fun save() {
        val success = withContext(viewModel.contextProviders.ioContext()) {
            with(viewModel.cartActionsUseCase) {
                when {
                    (product.specialPrice ?: 0.0) == 0.0 -> product.quantitySpecialPrice = 0
                }
                product.modality = storeRepository.getModality()
                // Any Exception from mapping or saving turns into false, so the caller learns of
                // the failure through onResult rather than through a thrown exception.
                return@withContext try {
                    cartRepository.saveProduct(mapToCartEntity(product))
                    true
                } catch (ex: Exception) {
                    false
                }
            }
        }
        onResult(success)
    }
}
