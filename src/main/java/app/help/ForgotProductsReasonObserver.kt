/*
 * LiveData observer that turns each event with content into a cancelOrder call on the fragment's
 * view model.
 */
package app.help

import androidx.lifecycle.Observer
import app.util.Event
import com.velrevo.presentation.views.fragments.helpcenter.ForgotSomeProductsFragment

/**
 * A confirmed sheet cancels the order with the sub menu's reason.
 */
class ForgotProductsReasonObserver(private val fragment: ForgotSomeProductsFragment) : Observer<Event<Unit>> {
    override fun onChanged(event: Event<Unit>) {
        // Null content ends here. A reason that is not a whole number, such as "abc", is sent as
        // 0, while "12" is sent as 12.
        event.getContentIfNotHandled() ?: return
        fragment.viewModel.cancelOrder(
            ForgotSomeProductsFragment.getOrderId(fragment),
            ForgotSomeProductsFragment.getReason(fragment).toLongOrNull() ?: 0L
        )
    }
}
