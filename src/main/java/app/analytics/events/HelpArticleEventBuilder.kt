/*
 * Registers "help_center_faqs_article" on the owner's platforms with the opened article's name and
 * id and the owner's defaults. The caller must log the registry that this fills.
 */
package app.analytics.events

import analytics.EventRegistry

class HelpArticleEventBuilder(
    val owner: HelpTracker,
    val articleName: String,
    val articleId: String,
) : Function1<EventRegistry, Unit> {
    override fun invoke(registry: EventRegistry) {
        val platformEvents = this.owner.platforms
        val owner = this.owner
        registry.addPlatformEvents(platformEvents, "help_center_faqs_article") { eventType -> val eventParameters = this
            eventParameters.putParameter("articleName", articleName)
            eventParameters.putParameter("articleId", articleId)
            owner.addDefaultParameters(eventParameters)
        }
    }
}
