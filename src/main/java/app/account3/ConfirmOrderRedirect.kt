package app.account3

import com.velrevo.presentation.views.activities.checkout.ConfirmOrderActivity
import app.state.NavigationResult

/**
 * A function object, so it can be passed as the callback to loadJalvoDex.
 */
internal class ConfirmOrderRedirect(private val viewModel: CheckoutViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.navigationState.value = NavigationResult.GoToView(
            ConfirmOrderActivity::class.java
        )
    }
}
