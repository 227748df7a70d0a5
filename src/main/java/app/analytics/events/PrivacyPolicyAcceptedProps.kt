package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

/**
 * Adds the funnel step, then the store or plain default parameters depending on isNew.
 */
class PrivacyPolicyAcceptedProps(val outer: AuthTracker, val isNew: Boolean, val step: String) : (EventParametersBuilder, EventContext) -> Unit{
  override fun invoke(parameters: EventParametersBuilder, context: EventContext) {
    parameters.putParameter("funnelStep", step)
    // Exactly one default set is added, chosen by isNew.
    run { if (isNew) outer.addDefaultParametersForStoreEvent(parameters) else outer.addDefaultParameters(parameters) }
  }
}
