package app.analytics.events

import analytics.EventBatch
import analytics.EventFactory
import analytics.EventRegistry
import analytics.EventSink
import analytics.UserProperties
import analytics.base.AnalyticsMenuWrapper

class AddressTrackingLogger(
        logger: EventSink,
        defaultEventProperties: UserProperties,
        val trackScreenEventsDispatcher: ScreenEventsDispatcher
) : AnalyticsMenuWrapper(logger, defaultEventProperties) {

    fun trackAddressSelected(
            city: String?,
            userLatitude: Double?,
            userLongitude: Double?,
            isAlternative: Boolean,
            defaultAddress: Boolean
    ) {
        val events = EventRegistry()
        // Latitude and longitude may be null and are sent as null rather than omitted.
        events.addPlatformEvents(context, "address_selected") {
            putParameter("address", city)
            putParameter("latitude", userLatitude)
            putParameter("longitude", userLongitude)
            putParameter("screen", trackScreenEventsDispatcher.getScreenName())
            putParameter("addressType", addressType(isAlternative))
            // Default parameters depend on whether this is the user's default address.
            switchDefaultParameters(this, defaultAddress)
        }
        // Each call logs one batch containing exactly this event's entries.
        logEvent(EventBatch(EventFactory.create(events.platformEvents)))
    }

    /**
     * Unlike trackAddressSelected, no screen, address type or default parameters are added here.
     */
    fun trackNoCoverage(searchQuery: String?, address: String, addressLat: Double?, addressLng: Double?) {
        val events = EventRegistry()
        events.addPlatformEvents(context, "no_coverage") {
            putParameter("searchQuery", searchQuery)
            putParameter("address", address)
            putParameter("latitude", addressLat)
            putParameter("longitude", addressLng)
        }
        logEvent(EventBatch(EventFactory.create(events.platformEvents)))
    }

    /**
     * Autocomplete picks are reported as "autocomplete", all others as "address".
     */
    /** A store of the marketplace was chosen, with its business status. */
    fun trackStoreSelected(storeName: String, status: String) {
        val events = EventRegistry()
        StoreSelectedEvent(this, storeName, status).invoke(events)
        logEvent(EventBatch(EventFactory.create(events.platformEvents)))
    }

    private fun addressType(isAlternative: Boolean): String = if (isAlternative) "autocomplete" else "address"
}
