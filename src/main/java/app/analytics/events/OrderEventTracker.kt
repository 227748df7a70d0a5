/*
 * Records order-related analytics events, each under a fixed name and sent through the inherited
 * logEvent. Some methods fill a fresh EventRegistry themselves and log a batch built from its
 * platform events. The others hand logEvent a function that fills the registry it supplies, either
 * a lambda or a separate builder object that is given this tracker. Events whose context includes
 * AppsflyerPlatform also go to that platform. The builder-based one-liners turn a null order
 * status into an empty string first, while trackHelpOption puts a null status as it is.
 */
package app.analytics.events

import analytics.EventBatch
import analytics.EventFactory
import analytics.EventRegistry
import analytics.EventSink
import analytics.UserProperties
import analytics.base.AnalyticsMenuWrapper
import analytics.platform.AppsflyerPlatform

class OrderEventTracker(
    logger: EventSink,
    defaultEventProperties: UserProperties,
    val trackScreenEventsDispatcher: ScreenEventsDispatcher
) : AnalyticsMenuWrapper(logger, defaultEventProperties) {
    /**
     * Order id and status may be null and are put as given; the default parameters are added after
     * the event's own four fields.
     */
    fun trackCanceledOrderConfirmed(
        orderId: String?,
        status: String?,
        confirm: Boolean,
        option: String
    ) {
        val events = EventRegistry()
        events.addPlatformEvents(
            context,
            "canceled_order_confirmed"
        ) {
            val parameters = this
            parameters.putParameter("orderId", orderId)
            parameters.putParameter("status", status)
            parameters.putParameter("confirm", confirm)
            parameters.putParameter("option", option)
            addDefaultParameters(parameters)
        }
        // Builds one batch from exactly the events registered above and logs it.
        logEvent(EventBatch(EventFactory.create(events.platformEvents)))
    }

    /** Records that an order's detail was opened, from a store or from the status screen. */
    fun trackOrderDetailViewed(orderId: String, storeName: String, comeFromStore: Boolean) {
        // Unlike trackCanceledOrderConfirmed and trackHelpOption, this lambda adds no default
        // parameters.
        logEvent { registry ->
            registry.addPlatformEvents(context, "order_detail_viewed") {
                putParameter("orderId", orderId)
                putParameter("storeName", storeName)
                putParameter("comeFromStore", comeFromStore)
            }
        }
    }

    /**
     * Parameters come from OrderPropertiesBuilder, which is handed this tracker together with the
     * order id, status and screen.
     */
    fun trackChangePaymentMethod(orderId: String, orderStatus: String, screen: String) {
        val events = EventRegistry()
        events.addPlatformEvents(
            context + AppsflyerPlatform,
            "change_payment_method",
            OrderPropertiesBuilder(this, orderId, orderStatus, screen)
        )
        logEvent(EventBatch(EventFactory.create(events.platformEvents)))
    }

    /**
     * Sent on the base context only, without AppsflyerPlatform.
     */
    fun trackProductChangeConfirmed(orderId: String, confirmed: Boolean) {
        val events = EventRegistry()
        events.addPlatformEvents(
            context,
            "product_change_confirmed",
            OrderConfirmEventLambda(this, orderId, confirmed)
        )
        logEvent(EventBatch(EventFactory.create(events.platformEvents)))
    }

    /**
     * All three arguments may be null and reach OrderStatusProps unchanged.
     */
    fun trackProductChangeCheckout(orderId: String?, extraInfo: String?, previousScreen: String?) {
        val events = EventRegistry()
        events.addPlatformEvents(
            context + AppsflyerPlatform,
            "product_change_checkout",
            OrderStatusProps(this, orderId, extraInfo, previousScreen)
        )
        logEvent(EventBatch(EventFactory.create(events.platformEvents)))
    }

    /** The help center of an order was opened from [screen]. */
    fun trackSupportClicked(orderId: String, orderStatus: String, screen: String) =
        logEvent(SupportClickedEventBuilder(this, orderId, screen, orderStatus))

    fun trackForgottenCoupon(orderId: String, orderStatus: String?) = logEvent(ForgottenCouponEventBuilder(this, orderId, orderStatus.orEmpty()))

    fun trackInvoiceToCompany(orderId: String, orderStatus: String?) = logEvent(InvoiceToCompanyEvent(this, orderId, orderStatus.orEmpty()))

    /**
     * Goes through trackHelpOption, so unlike its neighbours a null status is not replaced by an
     * empty string.
     */
    fun trackChangeDeliveryDatetime(orderId: String, orderStatus: String?) = trackHelpOption("change_delivery_datetime", orderId, orderStatus)

    fun trackCanceledOrder(orderId: String, orderStatus: String?) = logEvent(CanceledOrderEvent(this, orderId, orderStatus.orEmpty()))

    fun trackLiveChat(orderId: String, orderStatus: String?) = logEvent(LiveChatEventLambda(this, orderId, orderStatus.orEmpty()))

    fun trackLateOrder(orderId: String, orderStatus: String?) = logEvent(LateOrderLambda(this, orderId, orderStatus.orEmpty()))

    fun trackDifferentProblem(orderId: String, orderStatus: String?) = logEvent(DifferentProblemBuilder(this, orderId, orderStatus.orEmpty()))

    /** An option of an order's help center menu, with the order and its status. */
    private fun trackHelpOption(name: String, orderId: String, orderStatus: String?) = logEvent { registry ->
        registry.addPlatformEvents(context + AppsflyerPlatform, name) {
            putParameter("orderId", orderId)
            putParameter("status", orderStatus)
            // Defaults are added last, after the order fields.
            addDefaultParameters(this)
        }
    }
}
