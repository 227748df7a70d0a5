/*
 * Singleton EventContext for Google Analytics; toString returns display name.
 */
package analytics.platform

object GoogleAnalyticsPlatform : EventContext {

    override fun toString(): String {
        return "Google Analytics"
    }
}
