package app.mapper

import com.velrevo.data.models.editOrder.Product
import com.velrevo.presentation.models.editOrder.EditOrderNewProduct
import com.velrevo.presentation.models.editOrder.EditOrderProduct
import com.velrevo.presentation.models.editOrder.EditOrderRemoveProduct
import kotlin.math.absoluteValue

class EditOrderProductMapper {
    /**
     * The request line of a product added to the order: of the units added, those still at the
     * special price (up to its quantity) and the rest at the full price.
     */
    fun toProduct(input: EditOrderNewProduct): Product {
        val special = if (input.hasSpecialPrice) minOf(input.quantitySpecialPrice, input.cartQuantityIncreased) else 0
        return Product(input.id.toInt(), input.price, input.specialPrice, input.cartQuantityIncreased - special, special)
    }

    /**
     * A non-null specialQuantity overrides the store product's quantitySpecialPrice. The id is the
     * store product's id.
     */
    fun toNewProduct(
        input: EditOrderProduct,
        position: Int,
        specialQuantity: Int?
    ) = EditOrderNewProduct(
        id = input.storeProduct.id,
        name = input.name,
        quantityProduct = input.quantityProduct,
        unit = input.unit,
        image = input.image,
        specialPrice = input.storeProduct.specialPrice,
        price = input.storeProduct.price,
        originalSpecialPriceQuantity = specialQuantity
            ?: input.storeProduct.quantitySpecialPrice,
        pum = input.storeProduct.pum,
        cartQuantityIncreased = position,
        totalQuantityCartInOrder = input.totalQuantityCartInOrder
    )

    /**
     * The id here is the edit product's own id. priceToRemove is old minus new total, e.g. 12000
     * - 9000 = 3000. cartQuantityToRemove is kept as a magnitude, so -2 becomes 2.
     */
    fun toRemoveProduct(input: EditOrderProduct) = EditOrderRemoveProduct(
        id = input.id,
        name = input.name,
        quantityProduct = input.quantityProduct,
        unit = input.unit,
        image = input.image,
        pum = input.storeProduct.pum,
        priceToRemove = input.totalPrice - input.newTotalPrice,
        cartQuantityToRemove = input.adjustCartQuantity.absoluteValue
    )
}
