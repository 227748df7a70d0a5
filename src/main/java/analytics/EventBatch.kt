/*
 * Holds one event per platform and renders the batch as multi-line text, with one block per
 * platform.
 */
package analytics

import analytics.platform.EventContext

data class EventBatch(
  val events: Map<EventContext, PlatformEvent>
) {

  override fun toString(): String {
    return buildString {
      events.forEach { (platform, event) ->
        append("platform = $platform, \n")
        append("    name = ${event.name}, \n")
        // The value line is written only when a value exists, and it is printed as a Double, so an
        // integer 5 shows as 5.0.
        event.value?.toDouble()?.let {
          append("    value = $it, \n")
        }

        // Parameters are sorted by key so the printed order stays stable.
        val sortedParames = event.parameters.toSortedMap()
        append("    parameters = $sortedParames")
        append("\n")
      }
    }
  }
}
