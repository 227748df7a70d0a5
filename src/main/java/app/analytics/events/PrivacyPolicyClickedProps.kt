/*
 * Adds only default parameters for a privacy policy click: the store-event set when isOptedIn is
 * true, otherwise the plain set. The context is unused.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class PrivacyPolicyClickedProps(val outer: AuthTracker, val isOptedIn: Boolean) : (EventParametersBuilder, EventContext) -> Unit{
  override fun invoke(parameters: EventParametersBuilder, context: EventContext) {
    run { if(isOptedIn) outer.addDefaultParametersForStoreEvent(parameters) else outer.addDefaultParameters(parameters) }
  }
}
