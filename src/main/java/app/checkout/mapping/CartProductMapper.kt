/*
 * Turns one cart row into a checkout Product by splitting its cart quantity into regular and
 * special-price units. The price, product id and special price are passed alongside.
 */
package app.checkout.mapping

import com.velrevo.data.db.entities.queries.CartEntityWithTotal
import com.velrevo.data.models.cartCheckout.Product

/**
 * Maps cart item data into checkout product payloads.
 */
class CartProductMapper {
    fun toProduct(item: CartEntityWithTotal): Product {
        val regularQuantity: Int
        val specialQuantity: Int

        // Units up to the special-price limit use the special price, the rest the regular one
        if (item.specialPrice > 0 && item.quantitySpecialPrice == 0) {
            regularQuantity = 0
            specialQuantity = item.cartQuantity
        } else if (item.quantitySpecialPrice > 0 && item.cartQuantity <= item.quantitySpecialPrice) {
            regularQuantity = 0
            specialQuantity = item.cartQuantity
        } else if (item.quantitySpecialPrice > 0 && item.cartQuantity > item.quantitySpecialPrice) {
            // For example, 5 in the cart with a limit of 3 gives 2 regular and 3 special units.
            regularQuantity = item.cartQuantity - item.quantitySpecialPrice
            specialQuantity = item.quantitySpecialPrice
        } else {
            regularQuantity = item.cartQuantity
            specialQuantity = 0
        }

        return Product(
            item.price,
            item.productId.toInt(),
            regularQuantity,
            specialQuantity,
            item.specialPrice
        )
    }
}
