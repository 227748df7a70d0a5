/*
 * Keeps the viewed screen's index, the number of screens and whether it is the last one. It
 * registers onboarding_screen_viewed, with OnboardingScreenLambda filling the parameters.
 */
package app.analytics.events

import analytics.EventRegistry

class OnboardingScreenViewedLambda(
    val parent: OnboardingTracker,
    val screenIndex: Int,
    val totalScreens: Int,
    val isLast: Boolean
) : (EventRegistry) -> Unit {
    override fun invoke(builder: EventRegistry) {
        builder.addPlatformEvents(
            parent.context,
            "onboarding_screen_viewed",
            OnboardingScreenLambda(this)
        )
    }
}
