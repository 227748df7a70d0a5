/*
 * Pairs a way to report changed product prices with a getter for presentation products.
 */
package cartdata

import com.velrevo.presentation.models.ProductModel
import com.velrevo.presentation.models.ProductPriceChangedModel

interface CartPriceRepository {
    fun notifyPriceChanges(updatedPrices: List<ProductPriceChangedModel>)
    fun getProducts(): List<ProductModel>
}
