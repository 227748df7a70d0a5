/*
 * Registers "help_faqs_article" on the HelpTracker's platforms, with articleId held here for the
 * parameter lambda built from this instance.
 */
package app.analytics.events

import analytics.EventRegistry

class HelpFaqsArticleLambda(val owner: HelpTracker, val articleId: String) : Function1<EventRegistry, Unit> {
   public override operator fun invoke(receiver: EventRegistry) {
      receiver.addPlatformEvents(owner.events, "help_faqs_article", HelpFaqsArticleParamsLambda(this));
   }
}
