/*
 * Gathers user properties per platform, merging the sets when one platform is configured several
 * times.
 */
package app.userproperties

import analytics.platform.EventContext

class PropertiesBuilder internal constructor() {
  private val propertiesByPlatform = mutableMapOf<EventContext, Set<AnalyticsProperty>>()

  /**
   * Builds the block's properties first, so an empty block throws from build and leaves the map
   * unchanged.
   */
  fun EventContext.associatedTo(propertiesScope: PropertyScope.() -> Unit) {
    PropertyScope().apply(propertiesScope).build().also { property ->
      // Merges with the properties already associated with this platform
      propertiesByPlatform[this] = propertiesByPlatform[this]?.plus(property) ?: property
    }
  }

  internal fun getPropertiesByPlatform() = propertiesByPlatform
}
