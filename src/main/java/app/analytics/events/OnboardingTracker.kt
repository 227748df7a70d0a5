/*
 * Onboarding tracker with no members of its own; SkipOnboardingEvent reads the context it inherits
 * from the base wrapper.
 */
package app.analytics.events

import analytics.EventSink
import analytics.UserProperties
import analytics.base.AnalyticsMenuWrapper

class OnboardingTracker(
    logger: EventSink,
    defaultEventProperties: UserProperties
) : AnalyticsMenuWrapper(logger, defaultEventProperties)
