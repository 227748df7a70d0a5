/*
 * Parameter filler for the skip-onboarding event. It adds the tracker's defaults, then the screen
 * where the user skipped, named one-based.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class OnboardingScreenLambda2(val parent: SkipOnboardingEvent) :
    (EventParametersBuilder, EventContext) -> Unit {

    /**
     * screen is zero-based here, so a skip on index 2 is sent as onboarding3. The tracker defaults
     * are put in before it.
     */
    override fun invoke(builder: EventParametersBuilder, context: EventContext) {
        val parent: SkipOnboardingEvent = this.parent
        parent.tracker.addDefaultParameters(builder)
        // Screens are reported one-based: "onboarding1", "onboarding2", ...
        builder.putParameter(
            "onboardingScreen",
            "onboarding" + (parent.screen + 1)
        )
    }
}
