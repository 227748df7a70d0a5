/*
 * Registers "onboarding_finished" on the OnboardingTracker's platforms; ProfileSectionLambda fills
 * it with only that tracker's defaults.
 */
package app.analytics.events

import analytics.EventRegistry

class OnboardingFinishedLambda(val owner: OnboardingTracker) : Function1<EventRegistry, Unit> {
   public override operator fun invoke(receiver: EventRegistry) {
      receiver.addPlatformEvents(owner.events, "onboarding_finished", ProfileSectionLambda(this));
   }
}
