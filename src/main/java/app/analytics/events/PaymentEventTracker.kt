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
 * Payment-screen tracker. Each track call builds a fresh EventRegistry, fills it and logs it as
 * one batch.
 */
class PaymentEventTracker(
    logger: EventSink,
    defaultEventProperties: UserProperties,
    val productOriginDataUC: ProductOriginDataUseCase,
    val configUC: ConfigUseCase,
    val trackScreenEventsDispatcher: ScreenEventsDispatcher,
) : AnalyticsMenuWrapper(logger, defaultEventProperties) {
    /**
     * Maps the Spanish payment method labels to short keys, for example "Pago en línea" becomes
     * "online".
     */
    val paymentMethodNames = mapOf(
        "Pago en casa" to "home",
        "Pago en línea" to "online",
    )

    fun trackCreditsCouponsSelected() {
        // The anonymous builder reads the tracker's context when it is invoked, not when it is
        // created.
        val builder = object : (EventRegistry) -> Unit {
            override fun invoke(registry: EventRegistry) {
                registry.addPlatformEvents(
                    context, "credits_coupons_selected",
                    CreditsCouponsSelectedLambda(this@PaymentEventTracker)
                )
            }
        }
        // A new registry is made on every call, so events from earlier calls are never logged
        // again.
        val registry = EventRegistry()
        builder(registry)
        // Turn the collected platform events into the batch that gets logged
        logEvent(EventBatch(EventFactory.create(registry.platformEvents)))
    }

    /**
     * The method chosen for the order and where it is paid, sent as payment_method_changed sends
     * them.
     */
    fun trackPaymentMethodSelected(paymentLocation: String, paymentMethod: String) {
        val builder = object : (EventRegistry) -> Unit {
            override fun invoke(registry: EventRegistry) {
                registry.addPlatformEvents(
                    context, "payment_method_selected",
                    PaymentMethodSelectedLambda(this@PaymentEventTracker, paymentLocation, paymentMethod)
                )
            }
        }
        // Same flow as trackCreditsCouponsSelected: register the events, then log them once as a
        // single batch.
        val registry = EventRegistry()
        builder(registry)
        logEvent(EventBatch(EventFactory.create(registry.platformEvents)))
    }

    /** The method picked on the payment method screen; the event maps the location to its short key. */
    fun trackPaymentMethodChanged(paymentLocation: String, paymentMethod: String) =
        logEvent(PaymentMethodChangedEvent(this, paymentLocation, paymentMethod))

    /** The delivery window picked on the delivery times screen: its id, its place in the day's list and its date. */
    fun trackDeliveryDatetimeSelected(deliveryTimeSlot: Int, selectedSlotIndex: Int, date: String) =
        logEvent(DeliveryDatetimeSelectedEvent(this, deliveryTimeSlot, selectedSlotIndex, date))

    fun trackPaymentMethodViewed() = logEvent { registry ->
        registry.addPlatformEvents(context, "payment_method_viewed") { _ -> addDefaultParametersForStoreEvent(this) }
    }

    /** The billing data sent from the billing step. */
    fun trackInvoiceEdited() = logEvent { registry ->
        registry.addPlatformEvents(context, "invoice_edited") { _ -> addDefaultParametersForStoreEvent(this) }
    }

    /** The delivery address opened from the order's review, to change it (SelectAddressNavigator). */
    fun sendOpenShippingIdentityActionEvent() = logEvent(AddressChangeEventLambda(this))
}
