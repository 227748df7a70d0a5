package app.di2

import app.checkout.mapping.CartProductMapper
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to CartProductMapper.toProduct; a null result passes straight through to the
 * caller.
 */
class MapToProductFunction(private val receiver: CartProductMapper) : Function1<com.velrevo.data.db.entities.queries.CartEntityWithTotal, com.velrevo.data.models.cartCheckout.Product?> {
    override fun invoke(p1: com.velrevo.data.db.entities.queries.CartEntityWithTotal): com.velrevo.data.models.cartCheckout.Product? {
        // The receiver is the mapper given to the constructor, so the cast cannot fail.
        return (this.receiver as CartProductMapper).toProduct(p1)
    }
}
