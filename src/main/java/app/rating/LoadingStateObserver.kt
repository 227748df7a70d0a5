/*
 * Reacts to order-detail loading states for the rating dialog. Loading shows the spinner layout,
 * while Error and Idle hide it. A loaded state stores the details on the fragment and requests
 * positive answers, whose result QuestionsObserver handles; the spinner is left visible here. Null
 * and other states are ignored.
 */
package app.rating

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import com.velrevo.R
import views.hide
import views.show
import app.ui.helpers.supportedCountryCode
import orderdetails.OrderDetailsState
import java.util.Locale

class LoadingStateObserver(
    private val fragment: OrderRateDialogFragment,
) : Observer<OrderDetailsState> {
    override fun onChanged(it: OrderDetailsState?) {
        when (it) {
            is OrderDetailsState.Loading ->
                fragment.requireView().findViewById<LinearLayoutCompat>(R.id.lnlLoading)!!.show()

            is OrderDetailsState.OrderDetailsLoadedState -> {
                // Stored before the answers request because QuestionsObserver reads orderDetail
                // when answers arrive, and reading the lateinit field earlier throws.
                fragment.orderDetail = it.orderDetails
                // The device country is lowercased with Locale.ROOT, so "MX" becomes "mx", before
                // it passes through supportedCountryCode.
                fragment.viewModel.getPositiveAnswers(
                    supportedCountryCode(Locale.getDefault().country
                        .lowercase(Locale.ROOT)))
            }

            is OrderDetailsState.Error ->
                fragment.requireView().findViewById<LinearLayoutCompat>(R.id.lnlLoading)!!.hide()

            is OrderDetailsState.Idle ->
                fragment.requireView().findViewById<LinearLayoutCompat>(R.id.lnlLoading)!!.hide()

            else -> {}
        }
    }
}
