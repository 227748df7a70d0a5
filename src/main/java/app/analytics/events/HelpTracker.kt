/*
 * Sends help-center analytics through the sink of the AnalyticsMenuWrapper base. Two methods fill
 * a fresh EventRegistry, wrap its platform events through EventFactory into an EventBatch and pass
 * that to logEvent. The order-scoped FAQ method instead hands its builder straight to a logEvent
 * overload.
 */
package app.analytics.events

import analytics.EventBatch
import analytics.EventFactory
import analytics.EventRegistry
import analytics.EventSink
import analytics.UserProperties
import analytics.base.AnalyticsMenuWrapper

class HelpTracker(
    logger: EventSink,
    defaultEventProperties: UserProperties,
    val trackScreenEventsDispatcher: ScreenEventsDispatcher,
) : AnalyticsMenuWrapper(logger, defaultEventProperties) {
    fun trackHelpClicked() {
        val registry = EventRegistry()
        // context is inherited from the base class. The screen name is read when the click is
        // tracked, so it reflects the screen shown at that moment.
        registry.addPlatformEvents(context, "help_clicked") { eventType ->
            val eventParameters = this
            eventParameters.putParameter("screen", trackScreenEventsDispatcher.getScreenName())
            addDefaultParameters(eventParameters)
        }
        logEvent(EventBatch(EventFactory.create(registry.platformEvents)))
    }

    /** A FAQ section opened outside an order. */
    fun dispatchHelpFaqsEvent(option: String, sectionId: String) {
        val registry = EventRegistry()
        // The builder has to run before the batch is made, because it fills the registry in place.
        HelpFaqsEvent(this, option, sectionId).invoke(registry)
        logEvent(EventBatch(EventFactory.create(registry.platformEvents)))
    }

    /** A FAQ section opened from an order's help center. */
    fun dispatchHelpCenterFaqsEvent(option: String, orderId: String, sectionId: String) =
        logEvent(HelpCenterFaqsBuilder(this, option, orderId, sectionId))
}
