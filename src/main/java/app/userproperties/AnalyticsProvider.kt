/*
 * A platform provider that also accepts an updated set of user properties.
 */
package app.userproperties

import analytics.platform.PlatformProvider

interface AnalyticsProvider : PlatformProvider {
  fun onPropertiesUpdated(properties: Set<AnalyticsProperty>)
}
