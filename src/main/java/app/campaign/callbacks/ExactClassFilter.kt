package app.campaign.callbacks

import app.events.AppEvents
import io.reactivex.functions.Predicate as Predicate2

/**
 * Compares class names as strings, so only AppBackgrounded itself passes.
 */
object ExactClassFilter : Predicate2<AppEvents.Event> {
    // Matches only the exact runtime class, not subclasses
    override fun test(t: AppEvents.Event): Boolean {
        // For example, AppForegrounded yields a different class string and is rejected.
        return t.javaClass.toString() == AppEvents.Event.AppBackgrounded::class.java.toString()
    }
}
