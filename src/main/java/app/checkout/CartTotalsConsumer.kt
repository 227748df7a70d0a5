/*
 * Copies the won prize ids from a cart totals response into campaignState.unavailableIds,
 * replacing what was there, and always resets useCreditsApplied to false.
 */
package app.checkout

import com.velrevo.domain.models.cartTotals.CartTotalsResponse
import io.reactivex.functions.Consumer as d_2

/**
 * Keeps the won prize ids of a cart totals response
 */
internal class CartTotalsConsumer (private val campaignState: CartCheckoutManager): d_2<CartTotalsResponse> {
    override fun accept(data: CartTotalsResponse) {
        with (campaignState) {
            // A null list leaves unavailableIds untouched, while an empty list clears it.
            data.prizesWonIdsList?.let { wonIds ->
                unavailableIds.clear()
                unavailableIds.addAll(wonIds)
            }
            useCreditsApplied = false
        }
    }
}
