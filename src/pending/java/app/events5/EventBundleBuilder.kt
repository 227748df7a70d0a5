/*
 * Turns a batch of app events into a Bundle for a remote service call. Every bundle carries the
 * event type name and app id. Only custom-events batches add a JSON array of events, built after
 * deprecated events are filtered out. That array also leaves out events with invalid checksums,
 * and implicit events unless the app's settings allow implicit logging.
 */
package app.events5

import android.os.Bundle
import app.belvera.BelveRa
import app.events2.DeprecatedEventFilter
import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettingsManager as e_2
import org.json.JSONArray

internal object EventBundleBuilder {
  private val TAG = RemoteServiceWrapper::class.java.simpleName

  /**
   * Returns null when BelveRa flags this object, on any exception, or when a custom-events
   * batch has nothing left to send.
   */
  @JvmStatic
  fun createEventBundle(
    eventType: RemoteServiceWrapper.EventType,
    applicationId: String,
    appEvents: List<AppEvent>
  ): Bundle? {
    if (BelveRa.isCrashing(EventBundleBuilder::class.java)) return null
    return runCatching {
      Bundle().apply {
        putString("event", eventType.eventName)
        putString("app_id", applicationId)

        if (RemoteServiceWrapper.EventType.CUSTOM_APP_EVENTS == eventType) {
          val eventsJsonArray = serializeEvents(appEvents, applicationId)
          // This return exits createEventBundle itself, because apply and runCatching are inline;
          // a null array makes !! throw, which ends as a reported null.
          if (eventsJsonArray!!.length() == 0) return null

          putString("custom_events", eventsJsonArray.toString())
        }
      }
    }.getOrElse {
      BelveRa.report(it, EventBundleBuilder::class.java)
      null
    }
  }

  private fun serializeEvents(
    appEvents: List<AppEvent>, appId: String,
  ): JSONArray? {
    if (BelveRa.isCrashing(this)) return null
    return runCatching {
      JSONArray().apply {
        // Defaults to false, so if the settings are missing or the query fails, every implicit
        // event is dropped.
        var implicitEventsEnabled = false
        val inputEvents = appEvents.toMutableList()

        DeprecatedEventFilter.filterDeprecatedEvents(inputEvents)
        if (!BelveRa.isCrashing(this@EventBundleBuilder)) {
          runCatching {
            e_2.queryAppSettings(appId, false)?.let {
              implicitEventsEnabled = it.supportsImplicitLogging()
            }
          }.onFailure { BelveRa.report(it, this@EventBundleBuilder) }
        }

        // Invalid events are left out
        for (event in inputEvents) {
          if (event.isChecksumValid()) {
            // Reduces to isImplicit && !implicitEventsEnabled; for example, an implicit event with
            // logging disabled is skipped, while an explicit event is always kept.
            val isImplicitEventsDisabled = event.isImplicit &&
              !(event.isImplicit && implicitEventsEnabled)
            if (isImplicitEventsDisabled) continue

            put(event.jsonObject)
          }
        }
      }
    }.getOrElse {
      BelveRa.report(it, this)
      null
    }
  }
}
