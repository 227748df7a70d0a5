/*
 * Runs when a subscription begins and posts a Loading event to the bad-rating view model's
 * order-details state; postValue allows this from any thread.
 */
package app.orderscore

import app.orderdetails.OrderDetailsState
import app.util.Event

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class OrderDetailsSuccessHandler (
    private val viewModel: BadRatingViewModel
) : Consumer<Disposable> {

    override fun accept(disposable: Disposable) {
        viewModel._orderDetailsState.postValue(Event(OrderDetailsState.Loading))
    }

}
