/*
 * Records analytics events for the address flow: choosing an address, an area without coverage,
 * picking a store, typing, viewing the pin map, editing and confirming the address. Each method
 * builds one named event with its parameters and hands it to the inherited logEvent. It does this
 * in one of two ways: it fills a fresh EventRegistry and wraps its platformEvents in an
 * EventBatch, or it passes logEvent a function that fills the registry. addressType turns a flag
 * into the addressType value that several events share. The screen value is read from
 * trackScreenEventsDispatcher at the moment of each call, not stored.
 */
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
        // The registry only collects here: EventFactory turns its platformEvents into events, and
        // they go to logEvent together as one batch.
        val events = EventRegistry()
        events.addPlatformEvents(context, "address_selected") {
            putParameter("address", city)
            putParameter("latitude", userLatitude)
            putParameter("longitude", userLongitude)
            // The screen name is asked for on every call, so it reflects whatever the dispatcher
            // reports when the address is picked.
            putParameter("screen", trackScreenEventsDispatcher.getScreenName())
            putParameter("addressType", addressType(isAlternative))
            switchDefaultParameters(this, defaultAddress)
        }
        logEvent(EventBatch(EventFactory.create(events.platformEvents)))
    }

    /**
     * Unlike the other address events, this one carries the raw search text and adds no default
     * parameters at all.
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

    /** A store of the marketplace was chosen, with its business status. */
    fun trackStoreSelected(storeName: String, status: String) {
        val events = EventRegistry()
        // StoreSelectedEvent fills the registry itself, and the batch is then built the same way
        // as in trackAddressSelected.
        StoreSelectedEvent(this, storeName, status).invoke(events)
        logEvent(EventBatch(EventFactory.create(events.platformEvents)))
    }

    /**
     * true gives "autocomplete" and false gives "address"; callers pass differently named flags
     * into it.
     */
    fun addressType(isAlternative: Boolean): String = if (isAlternative) "autocomplete" else "address"

    /** The typed address was sent for search, from the one-field or the split form. */
    fun trackAddressTyped(addressIsOneField: Boolean, comeFromStore: Boolean) =
        logEvent(AddressTypedLambda(this, addressIsOneField, comeFromStore))

    /** The map to place the pin was shown. */
    fun event(isAutocomplete: Boolean, comeFromStore: Boolean) = logEvent { events ->
        events.addPlatformEvents(context, "address_map_viewed") {
            putParameter("addressType", addressType(isAutocomplete))
            switchDefaultParameters(this, comeFromStore)
        }
    }

    /** The address text shown on the map was changed by the user. */
    fun trackAddressEdited(isAutocomplete: Boolean, comeFromStore: Boolean) =
        logEvent(AddressEditedTracker(this, isAutocomplete, comeFromStore))

    /** The pin was confirmed; action tells whether the text still matches the found address. */
    fun trackConfirmAddress(
        latitude: String,
        longitude: String,
        action: String,
        address: String,
        addressIsOneField: Boolean,
        comeFromStore: Boolean
    ) = logEvent { events ->
        events.addPlatformEvents(context, "address_confirmed") {
            putParameter("address", address)
            putParameter("latitude", latitude)
            putParameter("longitude", longitude)
            putParameter("action", action)
            // Here the one-field flag picks the type, so addressIsOneField = true is logged as
            // "autocomplete".
            putParameter("addressType", addressType(addressIsOneField))
            switchDefaultParameters(this, comeFromStore)
        }
    }
}
