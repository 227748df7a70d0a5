/*
 * Registers referral_code_viewed on the referral tracker's context platforms, keeping the screen
 * that ReferralCodeViewedPropertiesBuilder writes as a parameter.
 */
package app.analytics.events

import analytics.EventRegistry
import kotlin.jvm.internal.Lambda

class ReferralCodeViewedEventBuilder(val parent: ReferralEventTracker, val screen: String): Lambda<Unit>(1), Function1<EventRegistry, Unit> {
    override fun invoke(_registry_: EventRegistry) {
        _registry_.addPlatformEvents(parent.context, "referral_code_viewed", ReferralCodeViewedPropertiesBuilder(this))
    }
}
