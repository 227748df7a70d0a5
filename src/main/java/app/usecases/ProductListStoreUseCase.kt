/*
 * Passes a product list to viewClicks along with the sponsored use case's tag service, then
 * returns the same list unchanged; the cast checks only that the value is a List.
 */
package app.usecases

import io.reactivex.functions.Function as e_2
import tagging.viewClicks

class ProductListStoreUseCase<T, R>(val sponsoredProductsUseCase: SponsoredProductsUseCase) : e_2<T, R> {
	@Suppress("UNCHECKED_CAST")
	override fun apply(products: T): R {
		products as List<Nothing>
		viewClicks(products, sponsoredProductsUseCase.tagRepository)
		return products as R
	}
}
