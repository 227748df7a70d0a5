package storehome

import app.events.AppEvents

class SuccessStatePredicate : os.g_2<AppEvents.AppEvent> {

    /**
     * Passes only foreground events.
     */
    override fun test(event: AppEvents.AppEvent) = event is AppEvents.AppEvent.AppForegrounded
}
