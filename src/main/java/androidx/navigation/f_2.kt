package androidx.navigation

import android.os.Bundle
import java.lang.reflect.Method
import kotlin.reflect.KClass
import androidx.collection.ArrayMap as a_2

/**
 * Shared state for every e_2, keyed by arguments class.
 */
object f_2 {
    /** Parameter types of the `fromBundle` method. */
    @JvmField
    val a = arrayOf(Bundle::class.java)

    /** Cached `fromBundle` methods per arguments class. */
    @JvmField
    val b = a_2<KClass<out NavArgs>, Method>()
}
