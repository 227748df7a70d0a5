/*
 * Registers "score_problem" on each of the owner's platforms with only its default parameters. It
 * fills the caller's registry, and the caller sends it.
 */
package app.analytics.events

import analytics.EventRegistry

class ScoreProblemEventBuilder(
    private val owner: ScoreEventLogger,
) : Function1<EventRegistry, Unit> {
    override fun invoke(registry: EventRegistry) {
        val platformEvents = this.owner.platforms
        val owner = this.owner
        registry.addPlatformEvents(platformEvents, "score_problem") { eventType -> val eventParameters = this
            owner.addDefaultParameters(eventParameters)
        }
    }
}
