/*
 * Prices a cart line where a special price covers only a limited number of units.
 */
package extensions

/**
 * Total for [cartQuantity] units. With a special price (the receiver), up to
 * [quantitySpecialPrice] units cost [specialPrice] and the rest [price]; otherwise every unit
 * costs [price].
 */
fun Boolean.calculateTotal(price: Double, specialPrice: Double, quantitySpecialPrice: Int, cartQuantity: Int): Double {
    if (!this) return price * cartQuantity
    // For example, price 10, special price 8, limit 3 and five units give 3 × 8 + 2 × 10 = 44. A
    // negative limit counts as zero, so every unit then costs price.
    val specialUnits = minOf(cartQuantity, quantitySpecialPrice).coerceAtLeast(0)
    return specialUnits * specialPrice + (cartQuantity - specialUnits) * price
}
