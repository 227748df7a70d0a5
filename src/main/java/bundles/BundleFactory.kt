/*
 * Returns a new Bundle holding only the given int under the key.
 */
package bundles

import android.os.Bundle

/** Builds the arguments of a fragment that takes one int, such as its container id. */
object BundleFactory {
    fun create(key: String, value: Int): Bundle = Bundle().apply { putInt(key, value) }
}
