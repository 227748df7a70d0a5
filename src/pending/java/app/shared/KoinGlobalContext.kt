/*
 * Holds one mutable DiContainer reference shared process-wide, null until something assigns it.
 */
package app.shared

import app.di.DiContainer

object KoinGlobalContext {
    var service: DiContainer? = null
}
