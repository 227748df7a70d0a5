/*
 * Registers credit_card_installments on the parent's events, with a
 * CreditCardInstallmentsParameters built from this builder.
 */
package app.analytics.events

import analytics.EventRegistry

class CreditCardInstallmentsBuilder(val parent: PaymentEventTracker) :
  (EventRegistry) -> Unit {

  override fun invoke(registry: EventRegistry) {
    registry.addPlatformEvents(
        parent.events, "credit_card_installments", CreditCardInstallmentsParameters(this)
    )
  }
}
