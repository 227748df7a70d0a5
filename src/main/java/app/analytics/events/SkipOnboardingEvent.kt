/*
 * Registers skip_onboarding on the onboarding tracker's context platforms, with
 * OnboardingScreenLambda2 built on this event as the parameter builder.
 */
package app.analytics.events

import analytics.EventRegistry

class SkipOnboardingEvent(
    val tracker: OnboardingTracker,
    val screen: Int
) : (EventRegistry) -> Unit {
    override fun invoke(eventRegistry: EventRegistry) =
        eventRegistry.addPlatformEvents(
            tracker.context,
            "skip_onboarding",
            OnboardingScreenLambda2(this)
        )
}
