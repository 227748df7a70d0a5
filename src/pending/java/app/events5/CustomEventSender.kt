/*
 * Decides whether custom app events may be sent, and queues a single event for the custom-events
 * remote send on the SDK executor. isEnabled requires event and data usage limits to be off, data
 * processing to be unrestricted and the remote wrapper to be enabled. Each stage first checks
 * BelveRa and reports its own exceptions, so failures are swallowed instead of thrown.
 */
package app.events5

import app.belvera.BelveRa
import com.facebook.appevents.AppEvent
import com.facebook.FacebookSdk
import com.facebook.internal.Utility as h_2

internal object CustomEventSender {
  /**
   * Names of implicit events that sendCustomEvent still lets through.
   */
  private val purchaseEventNames = setOf("fb_mobile_purchase", "StartTrial", "Subscribe")

  @JvmStatic
  fun isEnabled(): Boolean {
    // Returns false while BelveRa flags this class, and an exception thrown by any of the
    // checks also yields false.
    if (BelveRa.isCrashing(CustomEventSender::class.java)) return false
    return runCatching {
      !FacebookSdk.getLimitEventAndDataUsage(FacebookSdk.getApplicationContext()) &&
        !h_2.isDataProcessingRestricted && RemoteServiceWrapper.isEnabled()
    }.getOrElse {
      BelveRa.report(it, CustomEventSender::class.java)
      false
    }
  }

  @JvmStatic
  fun sendCustomEvent(applicationId: String, event: AppEvent) {
    if (BelveRa.isCrashing(CustomEventSender::class.java)) return
    runCatching {
      // Stays false if this object is flagged or the check throws, so the event is dropped.
      var canSend = false
      if (!BelveRa.isCrashing(this)) {
        runCatching {
          // Implicit events are only sent when they are one of the purchase events
          val skipEvent = event.isImplicit &&
            purchaseEventNames.contains(event.name)
          canSend = !event.isImplicit || skipEvent
        }.onFailure { BelveRa.report(it, this) }
      }

      // The send runs later on the SDK executor, so a failure there is reported from the runnable
      // and never reaches the caller.
      if (canSend) FacebookSdk.getExecutor().execute(object : Runnable {
        override fun run() {
          if (BelveRa.isCrashing(this)) return
          runCatching {
            if (BelveRa.isCrashing(RemoteServiceWrapper::class.java)) return
            runCatching {
              RemoteServiceWrapper.sendEvents(
                type = RemoteServiceWrapper.EventType.CUSTOM_APP_EVENTS,
                appId = applicationId, events = listOf(event)
              )
            }.onFailure { BelveRa.report(it, RemoteServiceWrapper::class.java) }
          }.onFailure { BelveRa.report(it, this) }
        }
      })
    }.onFailure { BelveRa.report(it, CustomEventSender::class.java) }
  }
}
