package app.analytics.events

import analytics.EventBatch
import analytics.EventFactory
import analytics.EventRegistry
import analytics.EventSink
import analytics.UserProperties
import analytics.base.AnalyticsMenuWrapper
import app.usecases.ConfigUseCase
import app.usecases.ProductOriginDataUseCase
import com.velrevo.domain.models.productOriginData.ProductOriginData
import com.velrevo.presentation.models.ProductModel
import io.reactivex.schedulers.Schedulers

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

    /** Logged when units of a product leave the cart (the cart's decrease button). */
    fun trackRemoveFromCart(product: ProductModel, quantity: Int) {
        val registry = EventRegistry()
        registry.addPlatformEvents(context, "remove_from_cart") {
            putParameter("productId", product.id)
            putParameter("productName", product.name)
            putParameter("quantity", quantity)
            putParameter("price", product.specialPrice?.takeIf { it > 0 } ?: product.price)
            addDefaultParametersForStoreEvent(this)
        }
        logEvent(EventBatch(EventFactory.create(registry.platformEvents)))
    }

    /**
     * Stores where a product put into the cart was shown (screen, position, banner, story), so the
     * order can report its origin later.
     */
    fun trackProductOrigin(product: ProductModel, quantity: Int, position: Int?, bannerId: Int?, storyId: Long?) {
        if (quantity <= 0) return
        val origin = ProductOriginData(
            product.id, screenEventsDispatcher.getScreenName(), bannerId, position, product.trade, storyId, priteNoId = null
        )
        productOriginUseCase.productOriginDataRepository.setProductOrigin(origin)
            .subscribeOn(Schedulers.io())
            .subscribe({}, { it.printStackTrace() })
    }

    /** Logged when the savings summary opens from the savings line of [screen] (cart or checkout). */
    fun sendSavingModalViewedEvent(totalSavings: Double, screen: String) {
        val registry = EventRegistry()
        registry.addPlatformEvents(context, "saving_modal_viewed") {
            putParameter("totalSavings", totalSavings)
            putParameter("screen", screen)
            addDefaultParametersForStoreEvent(this)
        }
        logEvent(EventBatch(EventFactory.create(registry.platformEvents)))
    }
}
