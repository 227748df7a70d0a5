package storehome

import app.events.AppEvents

class SuccessEventPredicate : io.reactivex.functions.Predicate<AppEvents.AppEvent> {

    /**
     * True only for a foreground event; all other events are filtered out.
     */
    override fun test(event: AppEvents.AppEvent) = event is AppEvents.AppEvent.AppForegrounded
}
