package mappers

import com.velrevo.presentation.models.HelpCenterNewProductModel
import com.velrevo.presentation.models.editOrder.EditOrderNewProduct

/**
 * Turns the products chosen in search (help-center models) back into edit-order new products.
 */
class ProductMapper {
    fun HelpCenterNewProductModel.toBusiness() = EditOrderNewProduct(
        id = id,
        name = name,
        quantityProduct = quantity,
        unit = unit,
        image = imageUrl,
        specialPrice = specialPrice.takeIf { isHasSpecialPrice },
        price = price,
        originalSpecialPriceQuantity = quantitySpecialPriceStock,
        pum = pum,
        cartQuantityIncreased = cartQuantity
    )
}
