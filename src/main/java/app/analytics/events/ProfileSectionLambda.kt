/*
 * Fills the onboarding_finished parameters with only the OnboardingTracker's defaults, reached
 * through the owner field of OnboardingFinishedLambda.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class ProfileSectionLambda(val owner: OnboardingFinishedLambda) : Function2<EventParametersBuilder, EventContext, Unit> {
   public override operator fun invoke(receiver: EventParametersBuilder, context: EventContext) {
      owner.owner.addDefaultParameters(receiver);
   }
}
