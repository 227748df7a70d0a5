/*
 * Fallback that ignores whatever error it gets and emits the cart totals response it was given at
 * construction.
 */
package app.checkout

import com.velrevo.domain.models.cartTotals.CartTotalsResponse
import io.reactivex.Single as q_2
import io.reactivex.functions.Function as e_2

internal class CartTotalsFallback (private val response: CartTotalsResponse):e_2<Throwable, q_2<CartTotalsResponse>> {
    override fun apply(error: Throwable): q_2<CartTotalsResponse> = q_2.just(response)
}
