/*
 * Reports a stock check result for one product by publishing its availability flag together with
 * the product id captured at construction.
 */
package app.presentation2

import `in`.DecreaseProductState
import io.reactivex.functions.Consumer

class ProductStockConsumer<T>(private val viewModel: CartViewModel, private val productId: Long) : Consumer<T> {
    override fun accept(value: T) {
        val available = value as Boolean
        viewModel.decreaseProductStateData.value = DecreaseProductState.StockResult(available, productId)
    }
}
