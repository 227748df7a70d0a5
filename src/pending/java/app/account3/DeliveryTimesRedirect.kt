package app.account3

import com.velrevo.presentation.views.activities.checkout.DeliveryTimesActivity
import app.state.NavigationResult

internal class DeliveryTimesRedirect(private val owner: LoadDeliveryTimesAction) : (Boolean) -> Unit {

    /**
     * Delivery-time loading always starts first. With a card it revalidates silently and payment
     * methods reload; without one the picker screen opens.
     */
    override fun invoke(hasCreditCard: Boolean) {
        owner.viewModel.navigation.deliveryTimesViewModel.loadDeliveryTimes(hasCreditCard)
        if (hasCreditCard) {
            owner.viewModel.loadPaymentMethods()
        } else {
            owner.viewModel.navigationState.value = NavigationResult.GoToView(
                DeliveryTimesActivity::class.java
            )
        }
    }
}
