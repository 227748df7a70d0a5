package app.analytics.events

import analytics.EventBatch
import analytics.EventFactory
import analytics.EventRegistry
import analytics.EventSink
import analytics.UserProperties
import analytics.base.AnalyticsMenuWrapper
import app.usecases.ConfigUseCase
import app.usecases.ProductOriginDataUseCase

/**
 * Tracker for product, store, story and banner events. The event builders of this package take it
 * as their owner and read its platform list ([context]), [configUseCase] (currency) and
 * addDefaultParametersForStoreEvent from it; it is built by QuintupleDependencyDefinition.
 */
class ProductEventsTracker(
    eventSink: EventSink,
    val productOriginUseCase: ProductOriginDataUseCase,
    val configUseCase: ConfigUseCase,
    userProperties: UserProperties,
    val screenEventsDispatcher: ScreenEventsDispatcher,
) : AnalyticsMenuWrapper(eventSink, userProperties) {

    /**
     * Logged when a deep link cannot be resolved and its not-found dialog is dismissed.
     */
    fun trackDeeplinkNotFound() {
        val registry = EventRegistry()
        registry.addPlatformEvents(context, "deeplink_not_found") { eventType ->
            val eventParameters = this
            eventParameters.putParameter("screen", screenEventsDispatcher.getScreenName())
            addDefaultParameters(eventParameters)
        }
        logEvent(EventBatch(EventFactory.create(registry.platformEvents)))
    }

    /**
     * Logged when a store's home opens (FeaturedPresenter); isDeepLink tells whether a deep link
     * brought the user there.
     */
    fun trackStoreOpened(storeName: String, isDeepLink: Boolean) {
        val registry = EventRegistry()
        StoreOpenedEvent(this, storeName, isDeepLink).invoke(registry)
        logEvent(EventBatch(EventFactory.create(registry.platformEvents)))
    }

    /**
     * Logged each time a brand room shows (PriteNoDetailActivity.onResume): its id, the position of
     * the tapped room and whether a deep link opened it.
     */
    fun trackPriteNoViewed(priteNoId: Long, position: Int?, isDeepLink: Boolean) {
        val registry = EventRegistry()
        PriteNoViewedEvent(this, priteNoId, position, isDeepLink).invoke(registry)
        logEvent(EventBatch(EventFactory.create(registry.platformEvents)))
    }

    /** Logged when a story channel is opened from its launcher (ChannelEventTracker). */
    fun logChannelOpened(position: Int, channel: String, channelId: Int, priteNoId: Long) {
        val registry = EventRegistry()
        ChannelEventTracker(this, position, channel, channelId, priteNoId).invoke(registry)
        logEvent(EventBatch(EventFactory.create(registry.platformEvents)))
    }
}
