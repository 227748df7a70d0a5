package app.di2

import app.checkout.mapping.CartProductMapper
import com.velrevo.data.db.entities.queries.CartEntityWithTotal

class CartEntityProductMapperFunction(
    private val mapper: CartProductMapper
) : Function1<CartEntityWithTotal, Any?> {
    /**
     * Delegates to the cart product mapper; returns whatever it produces, nullable.
     */
    override fun invoke(p1: CartEntityWithTotal): Any? {
        return mapper.mapToProduct(p1)
    }
}
