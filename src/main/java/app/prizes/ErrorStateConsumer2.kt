/*
 * Error consumer that sets the owner's payment-method prize state to Failed; each item must be a
 * Throwable.
 */
package app.prizes

import state.PrizeBinState

internal class ErrorStateConsumer2<T>(private val owner: JalvoDexViewModel) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(t: Any?) {
        val error = t as Throwable
        owner._prizeOfPaymentMethodsCampaign.setValue(PrizeBinState.Failed)
    }
}
