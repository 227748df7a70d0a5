/*
 * Toggles a product in the cart on the IO context. If the product is present it is removed;
 * otherwise it is added with quantity one and its campaigns are refreshed. The product is mutated
 * before the cart is touched, and the callback gets false only if a cart step throws.
 */
package app.presentation2

import com.velrevo.presentation.models.ProductModel
import kotlinx.coroutines.withContext

class AddToCartAction(
    private val cartHolder: CartViewModel3,
    private val product: ProductModel,
    private val callback: (Boolean) -> Unit
) {
    suspend fun execute() {
        val success = withContext(cartHolder.contextProviders.io()) {
            cartHolder.cartActionsUseCase.run {
                // A null special price counts as zero and clears the special-price quantity.
                if ((product.specialPrice ?: 0.0) == 0.0) {
                    product.quantitySpecialPrice = 0
                }
                product.modality = storeRepository.getModality()

                try {
                    if (cartRepository.containsProduct(product.id)) {
                        cartRepository.removeProduct(product.id)
                    } else {
                        product.cartQuantity = 1
                        cartRepository.addProduct(mapToCartEntity(product))
                        refreshProductCampaigns(product)
                    }
                    true
                } catch (e: Exception) {
                    false
                }
            }
        }
        callback.invoke(success)
    }
}
