/*
 * Sends each event to AppsFlyer under its own name with its parameters unchanged, except the event
 * named "acquisition", whose name depends on a flag kept in a private SharedPreferences file.
 */
package app.events4

import android.content.Context
import androidx.core.content.edit
import analytics.EventTracker
import analytics.PlatformEvent
import analytics.platform.AppsflyerPlatform
import analytics.platform.EventContext
import com.appsflyer.AppsFlyerLib
import util.EventKeys
import util.EventNames

/** Forwards events to AppsFlyer. */
class AppsFlyerEventTracker(
    private val appsFlyer: AppsFlyerLib,
    private val context: Context
) : EventTracker {

    override val platform: EventContext = AppsflyerPlatform

    override fun track(event: PlatformEvent) {
        var name = event.name

        // Only the first "acquisition" is reported under its own name; later ones are reported
        // under an indexed name
        if (name == "acquisition") {
            // The preferences file name is built from the event name, and only this branch reads
            // or writes it.
            val sharedPreferences = context.getSharedPreferences("${name}_data", Context.MODE_PRIVATE)
            val happenedKey = EventKeys.withSuffix(name, "_happened")
            val acquisitionHappened = sharedPreferences.getBoolean(happenedKey, false)
            if (acquisitionHappened) {
                name = EventNames.withIndex(name, 2)
            } else {
                // Set once, on the first acquisition; edit without commit = true applies the write
                // asynchronously.
                sharedPreferences.edit { putBoolean(happenedKey, true) }
            }
        }

        appsFlyer.logEvent(context, name, event.parameters)
    }
}
