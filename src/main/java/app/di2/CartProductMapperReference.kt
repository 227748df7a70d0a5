package app.di2

import app.checkout.mapping.CartProductMapper
import com.velrevo.data.db.entities.queries.CartEntityWithTotal
import com.velrevo.data.models.cartCheckout.Product

/** Reference to [CartProductMapper.toProduct]. */
class CartProductMapperReference(private val mapper: CartProductMapper) : (CartEntityWithTotal) -> Product {
    /**
     * Delegates unchanged, so null and error handling are exactly those of toProduct.
     */
    override fun invoke(p: CartEntityWithTotal): Product {
        return mapper.toProduct(p)
    }
}
