/*
 * Singleton EventContext for Facebook; toString returns its display name.
 */
package analytics.platform

object FacebookPlatform : EventContext {

    override fun toString(): String {
        return "Facebook"
    }
}
