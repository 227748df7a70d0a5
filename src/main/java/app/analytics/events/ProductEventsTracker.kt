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
     * Logged when a banner of a banner list becomes the first one shown (BannerComponent); isDeepLink
     * tells whether a deep link brought the user there.
     */
    fun trackBannerViewed(parameters: BannerViewedEventParameters, isDeepLink: Boolean) {
        val registry = EventRegistry()
        registry.addPlatformEvents(context, "banner_viewed") { _ ->
            putParameter("bannerId", parameters.bannerId)
            putParameter("title", parameters.title)
            putParameter("storeId", parameters.storeId)
            putParameter("type", parameters.type)
            putParameter("position", parameters.position)
            putParameter("departmentId", parameters.departmentId)
            putParameter("priteNoId", parameters.priteNoId)
            putParameter("isDeepLink", isDeepLink)
            addDefaultParametersForStoreEvent(this)
        }
        logEvent(EventBatch(EventFactory.create(registry.platformEvents)))
    }

    /** Logged when a banner of a banner list is tapped (BannerComponent). */
    fun trackBannerClicked(parameters: BannerClickedEventParameters) {
        val registry = EventRegistry()
        registry.addPlatformEvents(context, "banner_clicked") { _ ->
            putParameter("screen", parameters.screen)
            putParameter("title", parameters.title)
            putParameter("bannerId", parameters.bannerId)
            putParameter("shelfId", parameters.shelfId)
            putParameter("type", parameters.type)
            putParameter("position", parameters.position)
            putParameter("departmentId", parameters.departmentId)
            putParameter("priteNoId", parameters.priteNoId)
            addDefaultParametersForStoreEvent(this)
        }
        logEvent(EventBatch(EventFactory.create(registry.platformEvents)))
    }

    /** Logged when the next-delivery-time label is tapped (NextAvailableSlotComponent). */
    fun dispatchNextAvailableSlotEvent(nextAvailableSlotDate: String, deliveryWindowId: String) {
        val registry = EventRegistry()
        registry.addPlatformEvents(context, "next_available_slot_clicked") { _ ->
            putParameter("nextAvailableSlotDate", nextAvailableSlotDate)
            putParameter("deliveryWindowId", deliveryWindowId)
            addDefaultParametersForStoreEvent(this)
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
