package app.address

import app.events.SessionEvents
import io.reactivex.functions.Consumer as d_2

internal class ActivityFinishConsumer(
    private val fragment: LocateAddressMapFragment,
) : d_2<Unit> {

    /** Función principal para cerrar el activity actual */
    override fun accept(t: Unit) {
        fragment.activity?.finish()
        // The session-ended event is posted even when the activity is null and finish is skipped.
        SessionEvents.postSessionEnded()
    }
}
