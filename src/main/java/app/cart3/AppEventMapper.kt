/*
 * Returns true only for AppForegrounded and AppBackgrounded events and false for any other. It
 * holds no state, so one shared instance serves every stream, and CartSubscriber consumes its
 * result.
 */
package app.cart3

import app.events.AppEvents
import io.reactivex.functions.Function

/**
 * Maps an application event to whether the open cart must be shown again: the store changed (the
 * app is foregrounded again) or the volumetry check sent the shopper back (backgrounded).
 */
class AppEventMapper : Function<AppEvents.Event, Boolean> {
    override fun apply(event: AppEvents.Event): Boolean =
        event is AppEvents.Event.AppForegrounded || event is AppEvents.Event.AppBackgrounded

    companion object {
        @JvmField
        val instance = AppEventMapper()
    }
}
