package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

/**
 * Adds the funnel step, then the store or plain default parameters depending on the parent.
 */
class PrivacyPolicyAcceptedProps(val parent: FunnelStepTracker) : (EventParametersBuilder, EventContext) -> Unit{
  override fun invoke(parameters: EventParametersBuilder, context: EventContext) {
    parameters.putParameter("funnelStep", parent.step)
    // Exactly one default set is added, chosen by isNew.
    parent.run { if (isNew) outer.addDefaultParametersForStoreEvent(parameters) else outer.addDefaultParameters(parameters) }
  }
}
