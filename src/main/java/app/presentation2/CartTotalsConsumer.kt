/*
 * Success callback for cart totals: casts the value to CartTotalsResponse and publishes it as
 * CartResult2.Success.
 */
package app.presentation2

import app.rx.Consumer2
import app.state.CartResult2
import com.velrevo.domain.models.cartTotals.CartTotalsResponse

internal class CartTotalsConsumer<T>(private val viewModel: CartTotalsViewModel) : Consumer2<T> {
    override fun accept(t: T) {
        viewModel.cartTotalsState.setValue(CartResult2.Success(t as CartTotalsResponse))
    }
}
