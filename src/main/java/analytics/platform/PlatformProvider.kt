/*
 * Exposes the EventContext a component belongs to, e.g. FirebasePlatform.
 */
package analytics.platform

interface PlatformProvider {

    val platform: EventContext
}
