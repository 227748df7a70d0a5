/*
 * Checkout error carrying per-product price change data, plus detail text.
 */
package checkout.exceptions

import com.velrevo.data.models.errors.ProductPriceChangedData

data class ProductsPriceChangedException(val products: List<ProductPriceChangedData>, val detailMessage : String) : Throwable()
