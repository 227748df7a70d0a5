/*
 * Optionally adds campaign prize data to a cart totals response. When campaignState.productIds is
 * empty, the response passes through unchanged. Otherwise the prizes for unavailableIds are read
 * from the local repository and attached.
 */
package app.checkout

import com.velrevo.domain.models.cartTotals.CartTotalsResponse
import io.reactivex.Single as q_2
import io.reactivex.functions.Function as e_2

internal class CartTotalsLoader (private val campaignState: CartCheckoutManager): e_2<CartTotalsResponse, q_2<CartTotalsResponse>> {
    override fun apply(cartTotalsResponse: CartTotalsResponse): q_2<CartTotalsResponse> = with (campaignState) {
        val canLoadPrize = productIds.isEmpty()
        when {
            canLoadPrize -> q_2.just(cartTotalsResponse)
            else -> {
                // A failure in the lookup or in the mapping resumes with the original response, so
                // this branch emits a response rather than an error.
                jalvoDexLocalRepository
                    .getPrizesByIds(unavailableIds.map {it.toLong()})
                    .flatMap(CartTotalsWithPrizeMapper(cartTotalsResponse))
                    .onErrorResumeNext(CartTotalsFallback (cartTotalsResponse))
            }
        }
    }
}
