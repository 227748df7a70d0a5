/*
 * On a failed stock check, publishes a stock error state tagged with the product id supplied at
 * construction.
 */
package app.presentation2

import `in`.DecreaseProductState
import io.reactivex.functions.Consumer

class StockErrorConsumer<T>(private val viewModel: CartViewModel, private val productId: Long) : Consumer<T> {
    override fun accept(value: T) {
        val e = value as Throwable
        viewModel.decreaseProductStateData.value = DecreaseProductState.StockError(productId)
    }
}
