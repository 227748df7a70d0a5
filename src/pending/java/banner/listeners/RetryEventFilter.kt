package banner.listeners

import app.events.AppEvents
import app.functions.Predicate

class RetryEventFilter : Predicate<AppEvents.AppEvent> {
    override fun test(t: AppEvents.AppEvent): Boolean {
        // Passes only AppBackgrounded events despite the class name.
        return t is AppEvents.AppEvent.AppBackgrounded
    }
}
