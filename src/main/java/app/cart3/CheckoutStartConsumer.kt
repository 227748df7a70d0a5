package app.cart3

import io.reactivex.functions.Consumer as d_2

/**
 * Passes the checkout start tag to the savings view model.
 */
internal class CheckoutStartConsumer(
    private val fragment: CartFragment,
) : d_2<Unit> {
    override fun accept(it: Unit) {
        // The tag string must match the one the savings view model handles for starting checkout.
        fragment.savingsViewModel.validate("TAG_START_CHECKOUT")
    }
}
