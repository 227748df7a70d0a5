/*
 * Checkout error carrying per-product special price quantity data, plus detail text.
 */
package checkout.exceptions

import com.velrevo.data.models.errors.QuantitySpecialPriceSurpassData

data class ProductsQuantitySpecialPriceSurpassException(val products: List<QuantitySpecialPriceSurpassData>, val detailMessage : String) : Throwable()
