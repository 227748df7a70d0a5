/*
 * Collects named values for one block; build rejects an empty scope and returns a copy.
 */
package app.userproperties

class PropertyScope internal constructor() {
  private val properties = mutableSetOf<AnalyticsProperty>()

  fun build(): Set<AnalyticsProperty> {
    require(properties.isNotEmpty()) {
      "There is not any properties defined. Please add at least one property"
    }

    return properties.toSet()
  }

  fun addProperty(name: String, value: Any) {
    require(name.isNotBlank()) {
      "User property can't have a blank name"
    }

    // Only exact key-and-value duplicates collapse, so one name can hold two different values.
    properties.add(AnalyticsProperty(key = name, value = value))
  }
}
