/*
 * Runs when the one-second timer completes and finishes the activity's task if the fragment is
 * still attached.
 */
package app.help

import io.reactivex.functions.Action as a_2

class FinishAffinityRunnable(
    private val host: DeliveryTimesChangeObserver
) : a_2 {

    override fun run() {
        host.fragment.activity?.finishAffinity()
    }
}
