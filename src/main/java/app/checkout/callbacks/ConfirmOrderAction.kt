/*
 * Requests the product status, and a ConfirmResultHandler bound to the observer's activity handles
 * the reply.
 */
package app.checkout.callbacks

import app.events.ProductEvents

class ConfirmOrderAction(private val holder: ConfirmOrderStateObserver) : () -> Unit {
    override fun invoke() {
        ProductEvents.requestStatus(ConfirmResultHandler(holder.activity))
    }
}
