package app.cartvalidation

import cartdata.CartQuantityRepository
import com.velrevo.domain.models.product.ProductType

/**
 * Holds a CartQuantityRepository for modality-based cart quantity lookups.
 */
class CartQuantityByModalityUseCase(
    private val cartQuantityByModalityRepository: CartQuantityRepository) {

    /** The cart count of each modality (store id) for the product type. */
    fun getQuantity(productType: ProductType) = cartQuantityByModalityRepository.getCartQuantities(productType)
}
