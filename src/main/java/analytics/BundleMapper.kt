/*
 * Exposes map-to-Bundle conversion as a function value that can be passed around.
 */
package analytics

import android.os.Bundle
import util.bundle.toBundleOrNull

internal object BundleMapper {
  val instance: (Map<*, *>) -> Bundle? = Map<*, *>::toBundleOrNull
}
