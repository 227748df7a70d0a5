/*
 * Filter predicate that lets app-foregrounded events through and rejects every other app event.
 */
package storehome

import app.events.AppEvents

class SuccessEventPredicate : io.reactivex.functions.Predicate<AppEvents.Event> {

    override fun test(event: AppEvents.Event) = event is AppEvents.Event.AppForegrounded
}
