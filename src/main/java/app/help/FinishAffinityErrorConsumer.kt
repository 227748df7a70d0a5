/*
 * Error callback of the one-second close timer; on an error it still finishes the activity's task.
 */
package app.help

import io.reactivex.functions.Consumer as d_2

class FinishAffinityErrorConsumer(
    private val host: DeliveryTimesChangeObserver
) : d_2<Throwable> {

    override fun accept(t: Throwable) {
        host.fragment.activity?.finishAffinity()
    }
}
