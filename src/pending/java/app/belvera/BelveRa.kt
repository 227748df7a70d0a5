package app.belvera

import com.facebook.c_2
import com.facebook.k_2

import e4.b_2

import java.util.Collections
import java.util.WeakHashMap

/**
 * Holds each target only weakly, so an object marked here can still be garbage collected and then
 * drops out of the set.
 */
object BelveRa {
    @JvmField
    val ignoredObjects: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap())

    @JvmField
    var enabled = false

    @JvmStatic
    fun report(e: Throwable?, target: Any) {
        // While disabled, report neither marks the target nor forwards the error.
        if (!enabled) return

        ignoredObjects.add(target)

        val sdkState = c_2.a
        if (k_2.c()) {
            b_2.a(e)
            com.facebook.internal.instrument.InstrumentData(e, e4.c_2.b_2.CrashShield, null).c()
        }
    }

    @JvmStatic
    fun isRetained(target: Any): Boolean {
        return ignoredObjects.contains(target)
    }
}
