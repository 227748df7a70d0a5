/*
 * Marks each reported target in a weakly keyed set that isRetained checks, and when automatic
 * app-event logging is on, sends the throwable to the Facebook SDK's exception analyzer and saves
 * it as CrashShield data; nothing happens while enabled is false.
 */
package app.belvera

import com.facebook.FacebookSdk

import com.facebook.internal.instrument.ExceptionAnalyzer

import java.util.Collections
import java.util.WeakHashMap

object BelveRa {
    @JvmField
    val ignoredObjects: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap())

    @JvmField
    var enabled = false

    @JvmStatic
    fun report(e: Throwable?, target: Any) {
        if (!enabled) return

        ignoredObjects.add(target)

        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(e)
            com.facebook.internal.instrument.InstrumentData.Builder.build(e, com.facebook.internal.instrument.InstrumentData.Type.CrashShield).save()
        }
    }

    @JvmStatic
    fun isRetained(target: Any): Boolean {
        return ignoredObjects.contains(target)
    }
}
