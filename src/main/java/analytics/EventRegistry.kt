/*
 * Records one PlatformEvent per EventContext. It runs the caller's builder lambda, then stores the
 * collected parameters sorted by key (for example "b", "a" becomes a, b) along with the value.
 */
package analytics

import analytics.platform.EventContext

class EventRegistry {

    val platformEvents: MutableMap<EventContext, PlatformEvent> = LinkedHashMap()

    fun addPlatformEvent(platform: EventContext, name: String, initParameters: EventParametersBuilder.() -> Unit) {
        // A blank name fails with IllegalArgumentException before the builder runs. A later call
        // for the same platform replaces the earlier event.
        require(name.isNotBlank()) { "Event name for $platform must be defined" }

        EventParametersBuilder()
            .apply(initParameters)
            .run { parameters.toSortedMap() to value }
            .also { (parameters, value) -> platformEvents[platform] = PlatformEvent(name, parameters, value) }
    }

    fun addPlatformEvents(
        includedPlatforms: List<EventContext>,
        name: String,
        initParameters: EventParametersBuilder.(EventContext) -> Unit,
    ) {
        require(name.isNotBlank()) { "Event name for these platforms must be defined" }

        // The builder runs once for each platform and receives that platform, so parameters can
        // differ per platform. An empty list records nothing, and a repeated platform keeps its
        // last result.
        includedPlatforms.forEach { platform ->
            EventParametersBuilder()
                .apply {
                    initParameters.invoke(this, platform)
                }
                .run {
                    parameters.toSortedMap() to value
                }
                .also { (parameters, value) ->
                    platformEvents[platform] = PlatformEvent(name, parameters, value)
                }
        }
    }
}
