/*
 * Fills one help-article funnel step: articleName goes in as option and articleId as orderId. The
 * default parameters of the parent's owner follow, and the context is unused.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class OrderOptionFunnelBuilder(val parent: HelpArticleEventBuilder) :
  (EventParametersBuilder, EventContext) -> Unit {
  override fun invoke(parameters: EventParametersBuilder, context: EventContext) {
    parameters.putParameter("option", parent.articleName)
    parameters.putParameter("orderId", parent.articleId)
    parent.owner.addDefaultParameters(parameters)
  }
}
