/*
 * Converts an edit-order product from the presentation model into the data-layer Product,
 * splitting the increased cart quantity into two counts.
 */
package mapper

import com.velrevo.data.models.editOrder.Product
import com.velrevo.presentation.models.editOrder.EditOrderNewProduct

class EditOrderProductMapper {

    fun toProduct(input: EditOrderNewProduct): Product {

        // Up to quantitySpecialPrice units go into quantity and any excess goes into
        // specialPriceQuantity. With 5 increased and a threshold of 3, this gives 3 and 2. With 2
        // increased, it gives 2 and 0.
        val (quantity, specialPriceQuantity) = if (input.cartQuantityIncreased >= input.quantitySpecialPrice) {
            input.quantitySpecialPrice to input.cartQuantityIncreased - input.quantitySpecialPrice
        } else input.cartQuantityIncreased to 0

        return Product(
            input.id.toInt(),
            input.price,
            input.specialPrice,
            specialPriceQuantity,
            quantity
        )
    }

}
