/*
 * Contract for objects that track single platform events and also act as a PlatformProvider.
 */
package analytics

import analytics.platform.PlatformProvider

interface EventTracker : PlatformProvider {
  fun track(event: PlatformEvent)
}
