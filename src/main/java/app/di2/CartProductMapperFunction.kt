/*
 * Wraps a CartProductMapper as a function from CartEntityWithTotal to Product, passing each call
 * straight to toProduct with no extra processing.
 */
package app.di2

import app.checkout.mapping.CartProductMapper
import com.velrevo.data.db.entities.queries.CartEntityWithTotal
import com.velrevo.data.models.cartCheckout.Product

internal class CartProductMapperFunction(cProMapper: CartProductMapper) : (CartEntityWithTotal) -> Product {

	private val cProMapper: CartProductMapper = cProMapper

	override fun invoke(p1: CartEntityWithTotal): Product {
		return cProMapper.toProduct(p1)
	}

}
