/*
 * Singleton EventContext for Firebase; toString returns its display name.
 */
package analytics.platform

object FirebasePlatform : EventContext {

    override fun toString(): String {
        return "Firebase"
    }
}
