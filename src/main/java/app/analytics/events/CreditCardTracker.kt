/*
 * Logs card, advertising-preference and account-deletion events through logEvent inherited from
 * AnalyticsMenuWrapper. Some events use named builder classes that hold the captured arguments,
 * while others use an inline lambda; in each case the registry callback adds the event to a set of
 * platform targets.
 */
package app.analytics.events

import analytics.EventRegistry
import analytics.EventSink
import analytics.UserProperties
import analytics.base.AnalyticsMenuWrapper
import kotlin.jvm.internal.Lambda

class CreditCardTracker(logger: EventSink, defaultEventProperties: UserProperties): AnalyticsMenuWrapper(logger = logger, defaultEventProperties = defaultEventProperties) {
    fun trackCreditCardAdded(approved: Int, scanner: Int) {
        logEvent(CreditCardAddedEventBuilder(this, approved, scanner))
    }

    fun trackAdvertisingPrefsOn() = logEvent(AdvertisingPrefsOnTracker(this))

    /**
     * Unlike the credit card event, this targets platforms rather than context and fills the
     * parameters inline with only the defaults.
     */
    fun trackAdvertisingPreferencesOffEvent() = logEvent { registry ->
        registry.addPlatformEvents(platforms, "advertising_preferences_off") { addDefaultParameters(this) }
    }

    fun trackDeleteAccountConfirmed() = logEvent(DeleteAccountConfirmedEvent(this))
    /**
     * Holds the arguments until logEvent invokes it; CreditCardAddedPropertiesBuilder reads
     * approved, scanner and parent back from these fields.
     */
    class CreditCardAddedEventBuilder(val parent: CreditCardTracker, val approved: Int, val scanner: Int): Lambda<Unit>(1), Function1<EventRegistry, Unit> {
        override fun invoke(_registry_: EventRegistry) {
            _registry_.addPlatformEvents(parent.context, "credit_card_added", CreditCardAddedPropertiesBuilder(this))
        }
    }
}
