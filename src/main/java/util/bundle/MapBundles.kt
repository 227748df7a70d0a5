/*
 * Keys go through toString, so a null key becomes "null", and keys with the same string form keep
 * the later value.
 */
package util.bundle

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * The map as a Bundle, keys as strings; null when a value has a type that a Bundle cannot hold.
 */
fun Map<*, *>.toBundleOrNull(): Bundle? = try {
    bundleOf(*map { (key, value) -> key.toString() to value }.toTypedArray())
} catch (e: IllegalArgumentException) {
    null
}
