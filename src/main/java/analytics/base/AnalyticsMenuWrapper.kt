/*
 * Shared base whose three untyped slots mean different things depending on which constructor built
 * it. The sink-and-properties form backs event logging and the default parameters, the Context
 * form backs menu item wrapping with primaryState as a lazily made cache, and the size form holds
 * two arrays. Each method casts the slots to the types it expects, so calling one on an instance
 * built another way throws ClassCastException. Logging funnels through the open
 * logEvent(EventBatch), which sends to the EventSink.
 */
package analytics.base

import android.content.Context
import android.view.MenuItem
import analytics.EventBatch
import analytics.EventFactory
import analytics.EventParametersBuilder
import analytics.EventRegistry
import analytics.EventSink
import analytics.UserProperties
import analytics.platform.EventContext
import analytics.platform.FirebasePlatform
import analytics.platform.GoogleAnalyticsPlatform
import analytics.platform.LeanplumPlatform
import androidx.collection.SimpleArrayMap as h_2

abstract class AnalyticsMenuWrapper {
    // What these hold depends on the constructor that was used
    var primaryState: Any? = null
    var secondaryState: Any? = null
    var baseState: Any? = null

    constructor(logger: EventSink, defaultEventProperties: UserProperties) {
        primaryState = logger
        secondaryState = defaultEventProperties
        // Platform list read back by the context, platforms, events and platformEventList getters.
        baseState = listOf<EventContext>(FirebasePlatform, LeanplumPlatform, GoogleAnalyticsPlatform)
    }

    constructor(context: Context) {
        baseState = context
    }

    constructor(size: Int) {
        // Two floats per slot: size 3 gives a FloatArray of 6 and an IntArray of 3.
        primaryState = FloatArray(size * 2)
        secondaryState = IntArray(size)
    }

    open fun addDefaultParameters(builder: EventParametersBuilder) {
        // Keys set below overwrite same-named user properties, and putAll then overwrites matching
        // keys already in the builder.
        val map = (secondaryState as UserProperties).toMap()
        map["warehouseId"] = 0
        map["deliveryType"] = "Home"
        map["zoneId"] = 0
        map["storeId"] = 0
        map["storeType"] = "Home"
        builder.parameters.putAll(map)
    }

    /**
     * Same keys as addDefaultParameters, but taken from the current store in propertiesRepository
     * instead of fixed values.
     */
    open fun addDefaultParametersForStoreEvent(builder: EventParametersBuilder) {
        val properties = secondaryState as UserProperties
        val map = properties.toMap()
        val store = properties.propertiesRepository
        map["warehouseId"] = store.warehouseId
        map["storeId"] = store.storeId
        map["storeType"] = store.storeName
        map["deliveryType"] = store.deliveryMode
        map["zoneId"] = store.zoneId
        builder.parameters.putAll(map)
    }

    /**
     * Platforms the trackers send to; set by the (EventSink, UserProperties) constructor.
     */
    @Suppress("UNCHECKED_CAST")
    val context: List<EventContext>
        get() = baseState as List<EventContext>

    // The trackers read the same list as platforms, events and platformEventList.
    val platforms: List<EventContext> get() = context
    val events: List<EventContext> get() = context
    val platformEventList: List<EventContext> get() = context

    open fun logEvent(event: EventBatch) {
        (primaryState as EventSink).send(event)
    }

    // The screens call the same logging track.
    fun track(event: EventBatch) = logEvent(event)

    // Fills a fresh registry and logs its events as one batch.
    fun logEvent(init: (EventRegistry) -> Unit) {
        // Routes through the open logEvent(EventBatch), so an override also sees batches built
        // here.
        logEvent(EventBatch(EventFactory.create(EventRegistry().apply(init).platformEvents)))
    }

    open fun wrapMenuItem(menuItem: MenuItem?): MenuItem? {
        // Only androidx.core.internal.view.SupportMenuItem items are wrapped; any other item, including null, returns unchanged.
        if (menuItem is androidx.core.internal.view.SupportMenuItem) {
            // With the Context constructor this slot starts null, so the cache is made on the
            // first wrap.
            if (primaryState == null) {
                primaryState = h_2<Any?, Any?>()
            }
            // Keyed by the original item, so repeated calls return the same wrapper instead of a
            // new one.
            var menuItem2 = (primaryState as h_2<Any?, Any?>).get(menuItem) as MenuItem?
            if (menuItem2 == null) {
                menuItem2 = androidx.appcompat.view.menu.MenuItemWrapperICS(baseState as Context, menuItem)
                (primaryState as h_2<Any?, Any?>).put(menuItem, menuItem2)
            }
            return menuItem2
        }
        return menuItem
    }

    /**
     * True picks the store-specific values; false picks the fixed placeholders.
     */
    open fun switchDefaultParameters(eventParametersBuilder: EventParametersBuilder, check: Boolean) {
        if (check) {
            addDefaultParametersForStoreEvent(eventParametersBuilder)
        } else {
            addDefaultParameters(eventParametersBuilder)
        }
    }

    // Offset of i from lower, as a fraction of range
    open fun fraction(i: Int, lower: Int, range: Int): Float {
        // Float division: i=15, lower=10, range=20 gives 0.25; range 0 gives Infinity, or NaN when
        // i equals lower.
        return (i - lower).toFloat() / range
    }

}
