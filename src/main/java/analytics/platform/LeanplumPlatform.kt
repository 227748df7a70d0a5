/*
 * Singleton EventContext for Leanplum; toString returns its display name.
 */
package analytics.platform

object LeanplumPlatform : EventContext {

    override fun toString(): String {
        return "Leanplum"
    }
}
