/*
 * On any error, publishes an InvalidCampaign cart result with no campaign data to the checkout
 * view model.
 */
package app.account3

import app.state.CartResult
import io.reactivex.functions.Consumer as d_2

class ErrorStateConsumer<T> (
    private val viewModel: CheckoutViewModel2
) : d_2<T> {

    override fun accept(t: T) {
        t as Throwable

        viewModel._checkoutState.value = CartResult.InvalidCampaign()
    }

}
