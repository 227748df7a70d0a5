/*
 * Fills an onboarding screen event with two screen names built from the owner's counters, then
 * appends the parent's defaults.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class OnboardingScreenLambda(val owner: OnboardingScreenViewedLambda) : Function2<EventParametersBuilder, EventContext, Unit> {
   public override operator fun invoke(receiver: EventParametersBuilder, context: EventContext) {
      val screenIndex: Int = owner.screenIndex;
      // screenIndex is 0-based, so index 0 gives "onboarding1".
      receiver.putParameter("onboardingScreen", "onboarding" + (screenIndex + 1));
      val totalScreens: Int = owner.totalScreens;
      val screen: String;
      // With totalScreens 3: isLast gives "onboarding4", otherwise "onboarding3"; totalScreens 0
      // and not last gives "splash".
      if (owner.isLast) {
         screen = "onboarding" + (totalScreens + 1);
      } else if (totalScreens == 0) {
         screen = "splash";
      } else {
         screen = "onboarding" + totalScreens;
      }

      receiver.putParameter("screen", screen);
      owner.parent.addDefaultParameters(receiver);
   }
}
