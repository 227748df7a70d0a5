package app.account3

import com.velrevo.presentation.views.activities.checkout.DeliveryTimesActivity
import app.state.NavigationResult

internal class DeliveryTimesRedirect(private val owner: LoadDeliveryTimesAction) : (Boolean) -> Unit {

    /**
     * With a card payment methods reload; without one the picker screen opens.
     */
    override fun invoke(hasCreditCard: Boolean) {
        if (hasCreditCard) {
            owner.viewModel.loadPaymentMethods()
        } else {
            owner.viewModel.navigationState.value = NavigationResult.GoToView(
                DeliveryTimesActivity::class.java
            )
        }
    }
}
