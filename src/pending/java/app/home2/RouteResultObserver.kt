/*
 * Shows a delivery outcome on the view, cast to PromptView, and then resumes the waiting coroutine
 * with the fixed result event. A PromptRequired status shows the prompt, and any other status is
 * passed to showMessage.
 */
package app.home2

import androidx.lifecycle.Observer
import app.valvitec.PriteNoEventHandler
import app.delivery.DeliveryResult
import app.delivery.DeliveryStatus
import app.process.ScreenEvent
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class RouteResultObserver<T>(
    private val continuation: Continuation<ScreenEvent>,
    private val viewRef: PriteNoEventHandler,
    private val result: ScreenEvent
) : Observer<DeliveryResult> {
    override fun onChanged(deliveryResult: DeliveryResult) {
        if (deliveryResult.status is DeliveryStatus.PromptRequired) {
            (viewRef.view as PromptView).showPrompt()
        } else {
            (viewRef.view as PromptView).showMessage(deliveryResult.status)
        }

        // Resumes with the same result whatever the status was, and only after the view has been
        // updated.
        continuation.resume(result)
    }
}
