/*
 * Registers "edit_personal_data_mail" on the owning CreditCardTracker's platforms;
 * EditPersonalDataMailSentLambda then fills its parameters through this instance.
 */
package app.analytics.events

import analytics.EventRegistry

class EditPersonalDataMailLambda(val owner: CreditCardTracker) : Function1<EventRegistry, Unit> {
   public override operator fun invoke(receiver: EventRegistry) {
      receiver.addPlatformEvents(owner.events, "edit_personal_data_mail", EditPersonalDataMailSentLambda(this));
   }
}
