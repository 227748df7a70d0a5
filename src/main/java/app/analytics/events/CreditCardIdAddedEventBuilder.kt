/*
 * Registers credit_card_id_added on the payment tracker's context platforms, passing itself to
 * ConfirmationPropertiesBuilder to fill the parameters.
 */
package app.analytics.events

import analytics.EventRegistry
import kotlin.jvm.internal.Lambda

class CreditCardIdAddedEventBuilder(val parent: PaymentEventTracker): Lambda<Unit>(1), Function1<EventRegistry, Unit> {
    override fun invoke(_registry_: EventRegistry) {
        _registry_.addPlatformEvents(parent.context, "credit_card_id_added", ConfirmationPropertiesBuilder(this))
    }
}
