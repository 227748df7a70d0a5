package app.di2

import app.checkout.mapping.CartProductMapper
import com.velrevo.data.models.cartCheckout.Product
import com.velrevo.data.db.entities.queries.CartEntityWithTotal

class CartEntityProductMapperFunction(
    private val mapper: CartProductMapper
) : Function1<CartEntityWithTotal, Product> {
    /**
     * Delegates to the cart product mapper; returns the order line it produces.
     */
    override fun invoke(p1: CartEntityWithTotal): Product {
        return mapper.toProduct(p1)
    }
}
