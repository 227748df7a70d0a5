/*
 * Supplies the parameters for the edit-personal-data mail event, which are only the
 * CreditCardTracker's defaults, reached through owner.owner.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class EditPersonalDataMailSentLambda(val owner: EditPersonalDataMailLambda) : Function2<EventParametersBuilder, EventContext, Unit> {
   public override operator fun invoke(receiver: EventParametersBuilder, context: EventContext) {
      owner.owner.addDefaultParameters(receiver);
   }
}
