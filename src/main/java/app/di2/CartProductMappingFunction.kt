/*
 * Adapts CartProductMapper to a plain function type, turning a cart row with totals into a
 * checkout Product through toProduct.
 */
package app.di2

import app.checkout.mapping.CartProductMapper
import com.velrevo.data.db.entities.queries.CartEntityWithTotal
import com.velrevo.data.models.cartCheckout.Product

class CartProductMappingFunction(private val mapper: CartProductMapper) :
    (CartEntityWithTotal) -> Product {
    override fun invoke(input: CartEntityWithTotal) = mapper.toProduct(input)
}
