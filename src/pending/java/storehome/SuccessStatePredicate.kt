/*
 * Filters app events in an RxJava stream so that only the foregrounded event passes.
 */
package storehome

import app.events.AppEvents

class SuccessStatePredicate : io.reactivex.functions.Predicate<AppEvents.AppEvent> {

    /**
     * Passes only foreground events.
     */
    override fun test(event: AppEvents.AppEvent) = event is AppEvents.AppEvent.AppForegrounded
}
