/*
 * Registers "suggestion_box_selected" on the owner's platforms with the screen, the typed search
 * text and the result count, plus the store-event defaults.
 */
package app.analytics.events

import analytics.EventRegistry

class SuggestionBoxEventBuilder(
    private val owner: SearchEventTracker,
    private val screen: String,
    private val searchText: String,
    private val resultCount: Int,
) : Function1<EventRegistry, Unit> {
    override fun invoke(registry: EventRegistry) {
        val platformEvents = this.owner.platforms
        val owner = this.owner
        registry.addPlatformEvents(platformEvents, "suggestion_box_selected") { eventType -> val eventParameters = this
            eventParameters.putParameter("screen", screen)
            eventParameters.putParameter("textSearched", searchText)
            // resultCount is boxed to an Integer, so it is stored as a number rather than a
            // string.
            eventParameters.putParameter("totalResult", Integer.valueOf(resultCount))
            owner.addDefaultParametersForStoreEvent(eventParameters)
        }
    }
}
