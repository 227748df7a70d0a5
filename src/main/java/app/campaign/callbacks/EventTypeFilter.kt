/*
 * RxJava predicate that passes only AppForegrounded events, including subclasses, and drops all
 * others.
 */
package app.campaign.callbacks

import app.events.AppEvents
import io.reactivex.functions.Predicate as Predicate2

object EventTypeFilter : Predicate2<AppEvents.Event> {
    override fun test(t: AppEvents.Event): Boolean {
        return t is AppEvents.Event.AppForegrounded
    }
}
