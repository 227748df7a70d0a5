/*
 * RxJava predicate that passes only AppForegrounded and AppBackgrounded events and rejects every
 * other event.
 */
package app.ui.listeners2

import app.events.AppEvents
import io.reactivex.functions.Predicate as Predicate2

object ActionEventFilter : Predicate2<AppEvents.Event> {

    override fun test(event: AppEvents.Event) = event is AppEvents.Event.AppForegrounded
            || event is AppEvents.Event.AppBackgrounded

}
