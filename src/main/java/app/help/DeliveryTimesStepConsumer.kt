/*
 * Rx consumer that routes the error view's button by the fragment's retryMode, which it reads
 * again at each tap.
 */
package app.help

import com.velrevo.presentation.views.fragments.helpcenter.HelpCenterDeliveryTimesFragment
import views.hide
import io.reactivex.functions.Consumer as d_2

/**
 * The error view's button: retries the step that failed (retryMode 0 the load of the times, 1 the
 * change), or closes the screen once it became a close button (retryMode 2).
 */
class DeliveryTimesStepConsumer(
    private val fragment: HelpCenterDeliveryTimesFragment
) : d_2<Unit> {

    override fun accept(t: Unit) {
        // Any retryMode other than 1 or 2, such as 0, reloads the times. Mode 2 never touches
        // binding, but the other two need it non-null or the !! throws.
        when (fragment.retryMode) {
            2 -> fragment.activity?.finish()
            1 -> {
                fragment.binding!!.layoutErrorResponse.layoutErrorResponse.hide()
                fragment.confirmDeliveryChange()
            }
            else -> {
                fragment.binding!!.layoutErrorResponse.layoutErrorResponse.hide()
                fragment.loadDeliveryTimes()
            }
        }
    }
}
