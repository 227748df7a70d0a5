/*
 * Registers credit_card_number_added on the parent's events with just the parent's store-event
 * default parameters; the lambda's argument is ignored.
 */
package app.analytics.events

import analytics.EventRegistry

class CreditCardNumberAddedBuilder(val parent: PaymentEventTracker) : (EventRegistry) -> Unit {

  override fun invoke(registry: EventRegistry) {
    registry.addPlatformEvents(parent.events, "credit_card_number_added") { _ -> val parameters = this
      parent.addDefaultParametersForStoreEvent(parameters)
    }
  }
}
