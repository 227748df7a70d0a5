/*
 * Runnable that sends a one-time install ping for an application id and records the time in shared
 * preferences, so later runs skip it. Errors are reported to BelveRa instead of being thrown.
 */
package app.events5

import android.content.Context
import app.belvera.BelveRa

internal class InstallPinger internal constructor(
  private val context: Context,
  private val prefsName: String,
  private val applicationId: String,
) : Runnable {
  override fun run() {
    if (BelveRa.isCrashing(this)) return
    runCatching {
      if (BelveRa.isCrashing(this)) return
      runCatching {
        val sharedPref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        val pingKey = applicationId + PING_SHARED_PREFERENCES_SUFFIX
        // A stored 0 or a missing key means no ping has been recorded yet.
        val pingTime = sharedPref.getLong(pingKey, 0L)

        // The install event is sent only once per application id
        if (pingTime == 0L) {
          if (!BelveRa.isCrashing(RemoteServiceWrapper::class.java)) {
            runCatching {
              RemoteServiceWrapper.sendEvents(
                type = RemoteServiceWrapper.EventType.MOBILE_APP_INSTALL,
                appId = applicationId,
                events = emptyList()
              )
            }.onFailure { BelveRa.report(it, RemoteServiceWrapper::class.java) }
          }

          // The timestamp is written even when the send was skipped or failed, so the ping is not
          // retried.
          sharedPref.edit().apply {
            putLong(pingKey, System.currentTimeMillis())
            apply()
          }
        }
      }.onFailure { BelveRa.report(it, this) }
    }.onFailure { BelveRa.report(it, this) }
  }

  companion object {
    private const val PING_SHARED_PREFERENCES_SUFFIX = "pingForOnDevice"
  }
}
