/*
 * When invoked, a function object sets the owner's navigation state through setValue to open the
 * payment method screen.
 */
package app.account3

import com.velrevo.presentation.views.activities.paymentMethod.PaymentMethodActivity
import app.state.NavigationResult

internal class PaymentMethodRedirect(private val owner: CheckoutViewModel) : () -> Unit {

    override fun invoke() {
        owner.navigationState.value = NavigationResult.GoToView(PaymentMethodActivity::class.java)
    }
}
