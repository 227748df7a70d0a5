/*
 * Builds and logs product, store, banner and story analytics events through the
 * AnalyticsMenuWrapper base. Each method creates its own EventRegistry and registers one named
 * event on the platforms in context, using a block or a builder object that fills the parameters.
 * It then wraps registry.platformEvents with EventFactory.create into an EventBatch and passes it
 * to logEvent. Most events end with addDefaultParametersForStoreEvent; trackDeeplinkNotFound uses
 * addDefaultParameters instead. The private logProductEvent and logStoreEvent hold the shared
 * shape of the map-driven events, and trackProductOrigin saves data instead of logging an event.
 */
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
        // A new registry on every call, so the events of separate calls are never mixed into one
        // batch.
        val registry = EventRegistry()
        // The block runs with the parameter builder as its receiver, which is why this is the
        // builder; the lambda's own argument is not used.
        registry.addPlatformEvents(context, "deeplink_not_found") { eventType ->
            val eventParameters = this
            // The screen name comes from screenEventsDispatcher, the same source
            // trackProductOrigin uses for an origin's screen.
            eventParameters.putParameter("screen", screenEventsDispatcher.getScreenName())
            // Generic defaults here, not the store-event defaults that the other events of this
            // class add.
            addDefaultParameters(eventParameters)
        }
        // Every method here ends the same way: the registry's platform events are turned into one
        // event by EventFactory, wrapped in an EventBatch and passed to logEvent.
        logEvent(EventBatch(EventFactory.create(registry.platformEvents)))
    }

    /** A sponsored product shown on the detail of product [productId], at [position] of its list. */
    fun trackProductViewedSponsored(position: Int, productId: Long, product: com.velrevo.presentation.models.ProductModel) =
        logProductEvent("product_viewed_sponsored", product, position, mapOf("detailProductId" to productId))

    /** A product's detail text opened or closed. */
    fun trackMoreDetailToggled(productId: Long, productName: String?, department: String?) =
        logStoreEvent("product_detail_toggled", mapOf("productId" to productId, "name" to productName, "department" to department))

    /** A section of a product's detail ([section]: details or specifications) opened or closed ([action]). */
    fun trackSectionToggled(productId: Long, action: String, section: String) =
        logStoreEvent("product_section_toggled", mapOf("productId" to productId, "action" to action, "section" to section))

    /** The product video was left: times in whole seconds, and how many times it played to its end. */
    fun trackProductVideoExited(videoId: String, duration: Int, secondsPlayed: Int, playedPercentage: Int) =
        logStoreEvent(
            "product_video_exited",
            mapOf("videoId" to videoId, "duration" to duration, "secondsPlayed" to secondsPlayed, "played" to playedPercentage)
        )

    /** A product taken out of the cart. */
    fun trackProductRemoved(product: com.velrevo.presentation.models.ProductModel, quantity: Int) =
        logProductEvent("product_removed", product, 0, mapOf("quantity" to quantity))

    /** A product's detail shown. */
    fun trackProductViewed(
        product: com.velrevo.presentation.models.ProductModel,
        position: Int,
        storeId: Int,
        isDeepLink: Boolean,
        deepLink: Boolean,
        storyChannelId: Long?
    ) = logProductEvent(
        "product_viewed", product, position,
        mapOf("storeId" to storeId, "isDeepLink" to (isDeepLink || deepLink), "storyChannelId" to storyChannelId)
    )

    /** A product's detail shown from a story's product set, with the story and the discount type. */
    fun trackProductViewed(
        product: com.velrevo.presentation.models.ProductModel,
        updatedProductQuantity: Int,
        updatedCartTotalItems: Int,
        forceProfile: Boolean,
        storyId: Long,
        discountType: String
    ) = logProductEvent(
        "product_viewed", product, 0,
        mapOf(
            "quantity" to updatedProductQuantity, "cartTotalItems" to updatedCartTotalItems,
            "forceProfile" to forceProfile, "storyChannelId" to storyId, "discountType" to discountType
        )
    )

    /** The store's list of departments shown. */
    fun departmentMenuViewed() = logEvent(DepartmentMenuViewedLambda(this))

    /** A department's shelves shown, from the store or from a link. */
    fun trackDepartmentViewed(departmentId: Int, isDeepLink: Boolean, departmentName: String) =
        logStoreEvent(
            "department_viewed",
            mapOf("departmentId" to departmentId, "isDeepLink" to isDeepLink, "departmentName" to departmentName)
        )

    /** A prize's progress ring tapped on the campaign screen. */
    fun trackGiftProgressTrackerClicked() = logStoreEvent("gift_progress_tracker_clicked", emptyMap())

    /** A campaign's information opened from [source]. */
    fun trackInfoCampaigns(source: String) = logStoreEvent("info_campaigns", mapOf("source" to source))

    /**
     * Shared path of the product events. ProductProperties writes the product's name (null becomes
     * an empty string), price, special price, id and the given position. The extra entries are put
     * after it, in map order. Callers with no list position, such as trackProductRemoved and the
     * story overload of trackProductViewed, pass 0.
     */
    private fun logProductEvent(name: String, product: com.velrevo.presentation.models.ProductModel, position: Int, extra: Map<String, Any?>) {
        val registry = EventRegistry()
        // Inside the block this is the parameter builder, so the tracker reaches ProductProperties
        // through this@ProductEventsTracker and the builder is passed on as this.
        registry.addPlatformEvents(context, name) { eventContext ->
            ProductProperties(this@ProductEventsTracker, product.name.orEmpty(), product.price, product.specialPrice, product.id, position)
                .invoke(this, eventContext)
            // Extra values may be null, as storyChannelId of trackProductViewed can be; each is
            // passed to putParameter as it is.
            extra.forEach { (key, value) -> putParameter(key, value) }
        }
        logEvent(EventBatch(EventFactory.create(registry.platformEvents)))
    }

    /**
     * Shared path of the map-driven store events. Entries are put in the map's iteration order,
     * which is insertion order for mapOf, and the store-event defaults are added after them. An
     * empty map, as in trackGiftProgressTrackerClicked, sends only the defaults.
     */
    private fun logStoreEvent(name: String, parameters: Map<String, Any?>) {
        val registry = EventRegistry()
        registry.addPlatformEvents(context, name) { _ ->
            parameters.forEach { (key, value) -> putParameter(key, value) }
            addDefaultParametersForStoreEvent(this)
        }
        logEvent(EventBatch(EventFactory.create(registry.platformEvents)))
    }

    /**
     * Logged when a banner of a banner list becomes the first one shown (BannerComponent); isDeepLink
     * tells whether a deep link brought the user there.
     */
    fun trackBannerViewed(parameters: BannerViewedEventParameters, isDeepLink: Boolean) {
        // Copies the banner's fields one by one, then the deep-link flag, which is not part of the
        // parameters object, then the store defaults.
        val registry = EventRegistry()
        registry.addPlatformEvents(context, "banner_viewed") { _ ->
            putParameter("bannerId", parameters.bannerId)
            putParameter("title", parameters.title)
            putParameter("storeId", parameters.storeId)
            putParameter("type", parameters.type)
            putParameter("position", parameters.position)
            putParameter("departmentId", parameters.departmentId)
            putParameter("priteNoId", parameters.priteNoId)
            // The flag is a separate argument, so the same parameters object can be logged for
            // both a deep-linked view and a normal view.
            putParameter("isDeepLink", isDeepLink)
            addDefaultParametersForStoreEvent(this)
        }
        logEvent(EventBatch(EventFactory.create(registry.platformEvents)))
    }

    /** Logged when a banner of a banner list is tapped (BannerComponent). */
    fun trackBannerClicked(parameters: BannerClickedEventParameters) {
        // Same shape as trackBannerViewed, but it adds screen and shelfId and has no deep-link
        // flag.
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
        // Both values are sent as the strings received; no date is parsed or formatted here.
        val registry = EventRegistry()
        registry.addPlatformEvents(context, "next_available_slot_clicked") { _ ->
            putParameter("nextAvailableSlotDate", nextAvailableSlotDate)
            putParameter("deliveryWindowId", deliveryWindowId)
            addDefaultParametersForStoreEvent(this)
        }
        logEvent(EventBatch(EventFactory.create(registry.platformEvents)))
    }

    /** Logged when the other supermarkets' prices of a product are opened. */
    fun trackAveragePriceOtherStores(productId: Int) {
        // Sends only the id, under productId, and the store defaults.
        val registry = EventRegistry()
        registry.addPlatformEvents(context, "average_price_other_stores") { _ ->
            putParameter("productId", productId)
            addDefaultParametersForStoreEvent(this)
        }
        logEvent(EventBatch(EventFactory.create(registry.platformEvents)))
    }

    /** Logged once a video banner has played for a second (BannerDetailFragment). */
    fun trackVideoBannerViewed(bannerId: Int, videoTemplateType: String) =
        logEvent(VideoBannerViewedEvent(this, bannerId, videoTemplateType))

    /** Logged when a video banner's screen is left: seconds watched, the video's length and plays. */
    fun trackVideoBannerExited(bannerId: Int, timeViewed: Int, length: Int, reproductionsNumber: Int) =
        logEvent(VideoBannerExitedLambda(this, bannerId, timeViewed, length, reproductionsNumber))

    /**
     * Logged when a store's home opens (FeaturedPresenter); isDeepLink tells whether a deep link
     * brought the user there.
     */
    fun trackStoreOpened(storeName: String, isDeepLink: Boolean) {
        // StoreOpenedEvent registers its event on the registry itself; this method only creates
        // the batch and logs it.
        val registry = EventRegistry()
        StoreOpenedEvent(this, storeName, isDeepLink).invoke(registry)
        logEvent(EventBatch(EventFactory.create(registry.platformEvents)))
    }

    /**
     * Logged each time a brand room shows (PriteNoDetailActivity.onResume): its id, the position of
     * the tapped room and whether a deep link opened it.
     */
    fun trackPriteNoViewed(priteNoId: Long, position: Int?, isDeepLink: Boolean) {
        // PriteNoViewedEvent registers the event; position is passed as the nullable value
        // received.
        val registry = EventRegistry()
        PriteNoViewedEvent(this, priteNoId, position, isDeepLink).invoke(registry)
        logEvent(EventBatch(EventFactory.create(registry.platformEvents)))
    }

    /** Logged when a story channel is opened from its launcher (ChannelEventTracker). */
    fun logChannelOpened(position: Int, channel: String, channelId: Int, priteNoId: Long) {
        // ChannelEventTracker takes this tracker as its owner and registers the channel event on
        // this registry.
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
            // The special price is used only when it is set and above zero. For example,
            // specialPrice 3.5 with price 4.0 sends 3.5, while a null or zero special price sends
            // 4.0.
            putParameter("price", product.specialPrice?.takeIf { it > 0 } ?: product.price)
            addDefaultParametersForStoreEvent(this)
        }
        logEvent(EventBatch(EventFactory.create(registry.platformEvents)))
    }

    /**
     * Stores where a product put into the cart was shown (screen, position, banner, story, brand
     * room), so the order can report its origin later.
     */
    fun trackProductOrigin(product: ProductModel, quantity: Int, position: Int?, bannerId: Int?, storyId: Long?, priteNoId: Long? = null) {
        // A quantity of zero or less stores nothing, so an origin is saved only for a change that
        // puts units into the cart.
        if (quantity <= 0) return
        // The screen name is read from screenEventsDispatcher when this method is called;
        // priteNoId is passed by name and defaults to null.
        val origin = ProductOriginData(
            product.id, screenEventsDispatcher.getScreenName(), bannerId, position, product.trade, storyId, priteNoId = priteNoId
        )
        // The save runs on the IO scheduler and this method does not wait for it. A failure only
        // prints its stack trace, so callers never see an error from it.
        productOriginUseCase.productOriginDataRepository.setProductOrigin(origin)
            .subscribeOn(Schedulers.io())
            .subscribe({}, { it.printStackTrace() })
    }

    /** Logged when the add button of a story's product card is pressed. */
    fun trackAddedToCartInDetail(supply: Long, quantity: String?, unit: String?) =
        logStoreEvent("added_to_cart_in_detail", mapOf("productId" to supply, "quantity" to quantity, "unit" to unit))

    /** Logged when the savings summary opens from the savings line of [screen] (cart or checkout). */
    fun sendSavingModalViewedEvent(totalSavings: Double, screen: String) {
        // The saving total is sent as the raw Double, with no rounding or formatting.
        val registry = EventRegistry()
        registry.addPlatformEvents(context, "saving_modal_viewed") {
            putParameter("totalSavings", totalSavings)
            putParameter("screen", screen)
            addDefaultParametersForStoreEvent(this)
        }
        logEvent(EventBatch(EventFactory.create(registry.platformEvents)))
    }
}
