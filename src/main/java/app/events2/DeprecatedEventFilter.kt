package app.events2

import app.belvera.BelveRa
import com.facebook.appevents.AppEvent
import com.facebook.FacebookSdk
import com.facebook.internal.FetchedAppSettingsManager as e_2
import com.facebook.internal.Utility as h_2
import org.json.JSONObject

/**
 * Filters out deprecated events based on the Facebook app settings.
 *
 * Per-event object: `{ "is_deprecated_event": true }` or `{ "deprecated_param": ["paramA"] }`
 */
object DeprecatedEventFilter {

    @JvmField
    var enabled = false

    @JvmField
    val deprecatedEvents: MutableList<DeprecatedEventConfig> = mutableListOf()

    /**
     * Names of fully deprecated events, added by [loadDeprecatedEvents].
     */
    @JvmField
    val deprecatedEventNames: MutableSet<String> = HashSet()

    /**
     * Represents a deprecated event configuration parsed from app settings.
     *
     * - [eventName]: the event name
     * - [deprecatedParams]: list of deprecated parameter keys of this event
     */
    class DeprecatedEventConfig(
        @JvmField var eventName: String,
        @JvmField var deprecatedParams: List<String>,
    )

    /**
     * Filters out deprecated events from the list.
     *
     * @param events the list of pending events to filter (mutated in-place)
     */
    @JvmStatic
    fun filterDeprecatedEvents(events: MutableList<AppEvent>) {
        // When BelveRa has retained this class, filtering is skipped and events pass through
        // unchanged.
        if (BelveRa.isRetained(DeprecatedEventFilter::class.java)) return
        try {
            // Until enabled is set, every event is kept, even if deprecatedEventNames is filled.
            if (!enabled) return

            // Remove fully-deprecated events
            val iterator = events.iterator()
            // Removing through the iterator avoids a ConcurrentModificationException that
            // list.remove inside the loop would raise.
            while (iterator.hasNext()) {
                val event = iterator.next()
                if (event.name in deprecatedEventNames) {
                    iterator.remove()
                }
            }

        } catch (t: Throwable) {
            // Any failure is reported and the list is left partly filtered, with no exception
            // reaching the caller.
            BelveRa.report(t, DeprecatedEventFilter::class.java)
        }
    }

    /**
     * Loads deprecated event configurations from the Facebook app settings.
     */
    @Synchronized
    fun loadDeprecatedEvents() {
        if (BelveRa.isRetained(this)) return
        try {
            val appId = FacebookSdk.getApplicationId()
            val appSettings = e_2.queryAppSettings(appId, false) ?: return
            val restrictiveDataSetting = appSettings.restrictiveDataSetting

            // A null or empty setting returns before the clear, so earlier configs stay in place.
            if (restrictiveDataSetting.isNullOrEmpty()) return

            val settingsJSON = JSONObject(restrictiveDataSetting)
            // Only deprecatedEvents is cleared; deprecatedEventNames keeps names from earlier
            // loads, so a name is never removed by a later load.
            deprecatedEvents.clear()

            val keys = settingsJSON.keys()
            while (keys.hasNext()) {
                val eventName = keys.next()
                // getJSONObject throws when the value is not an object, so this continue never
                // runs; the throw leaves the loop and is ignored below.
                val eventJSON = settingsJSON.getJSONObject(eventName) ?: continue

                // A fully deprecated event is only added to the name set and gets no param config.
                if (eventJSON.optBoolean("is_deprecated_event")) {
                    deprecatedEventNames.add(eventName)
                } else {
                    val deprecatedParamsJSON = eventJSON.optJSONArray("deprecated_param")
                    val deprecatedParams = mutableListOf<String>()

                    val deprecatedEvent = DeprecatedEventConfig(eventName, deprecatedParams)

                    deprecatedParamsJSON?.let {
                        // With no "deprecated_param" array, the config keeps its empty list.
                        deprecatedEvent.deprecatedParams = h_2.convertJSONArrayToList(it)
                    }

                    deprecatedEvents.add(deprecatedEvent)
                }
            }
        } catch (e: Exception) {
            // Invalid settings JSON is silently ignored
        } catch (t: Throwable) {
            // Only non-Exception throwables, such as errors, reach BelveRa; JSON faults stop
            // parsing quietly.
            BelveRa.report(t, this)
        }
    }
}
