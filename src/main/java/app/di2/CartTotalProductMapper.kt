/*
 * Exposes CartProductMapper.toProduct as a Function1, turning each CartEntityWithTotal row into a
 * checkout Product with no logic of its own.
 */
package app.di2

import com.velrevo.data.db.entities.queries.CartEntityWithTotal
import com.velrevo.data.models.cartCheckout.Product
import app.checkout.mapping.CartProductMapper

internal class CartTotalProductMapper(
    private val receiver: CartProductMapper
): Function1<CartEntityWithTotal, Product> {
    override fun invoke(p1: CartEntityWithTotal): Product {
        return receiver.toProduct(p1)
    }
}
