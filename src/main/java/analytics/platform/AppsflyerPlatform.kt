/*
 * Singleton EventContext for Appsflyer; toString returns its display name.
 */
package analytics.platform

object AppsflyerPlatform : EventContext {

    override fun toString(): String {
        return "Appsflyer"
    }
}
