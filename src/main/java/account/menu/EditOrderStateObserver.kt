/*
 * Reflects order-submit states on the fragment: a loading indicator while submitting, and on
 * completion or failure the indicator is hidden and a product-change confirmation is tracked with
 * the matching flag. A successful submit also closes the summary through the fragment's listener.
 */
package account.menu

import androidx.lifecycle.Observer
import app.editorder.state.OrderSubmitState
import loading.hideLoading
import loading.showLoading

class EditOrderStateObserver(private val fragment: LanviLixFragment) :
    Observer<OrderSubmitState> {

    override fun onChanged(state: OrderSubmitState?) {
        when (state) {
            is OrderSubmitState.Loading -> fragment.showLoading()
            is OrderSubmitState.Done -> {
                fragment.hideLoading()
                // The listener may be null, in which case only the tracking below runs.
                fragment.listener?.onSummaryClosed()
                fragment.orderEventTracker.trackProductChangeConfirmed(
                    fragment.orderId.toString(),
                    confirmed = true,
                )
            }

            is OrderSubmitState.Error -> {
                fragment.hideLoading()
                fragment.handleError(state.error)
                // Failed submits are tracked too, with confirmed set to false to tell them apart
                // from successful ones.
                fragment.orderEventTracker.trackProductChangeConfirmed(
                    fragment.orderId.toString(),
                    confirmed = false,
                )
            }
            // A null state is ignored.
            null -> {}
        }
    }
}
