package app.account3

import com.velrevo.presentation.views.activities.checkout.BillingActivity
import app.state.NavigationResult
import kotlinx.coroutines.withContext

/**
 * Check if user have a credit card for continue to billing or confirm order
 */
internal class BillingCheckCoroutine(private val viewModel: CheckoutViewModel) {

    /**
     * Logged-in users with no stored card go to billing. Guests, or users with a card, go through
     * the prize campaign to order confirmation.
     */
    suspend fun check() {
        // Load stored credit card data
        val hasCreditCard = withContext(viewModel.coroutineContextProvider.getContext()) {
            viewModel.paymentMethodLocalUC.paymentMethodLocalRepository.getCreditCard() != null
        }
        if (!viewModel.navigationUC.userRepository.isGuest() && !hasCreditCard) {
            viewModel.navigationState.value = NavigationResult.GoToView(
                BillingActivity::class.java
            )
        } else {
            viewModel.loadJalvoDex(ConfirmOrderRedirect(viewModel))
        }
    }
}
