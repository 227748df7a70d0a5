/*
 * Converts a cart row with its total into a checkout Product by delegating to
 * CartProductMapper.toProduct.
 */
package app.di2

import app.checkout.mapping.CartProductMapper
import com.velrevo.data.db.entities.queries.CartEntityWithTotal
import com.velrevo.data.models.cartCheckout.Product

@Suppress("ClassName")
class ProductMappingFunction(private val mapper: CartProductMapper) :
    (CartEntityWithTotal) -> Product {

    override fun invoke(it: CartEntityWithTotal) = mapper.toProduct(it)
}
