/*
 * Handles confirming the payment method chosen in the adapter by routing on the method's kind.
 * Cards that need a CVV and the fixed credit-card id open the card screen. The PSE id starts the
 * PSE activity for a result. Any other method is saved through the view model and tracked, then
 * the screen either returns to the confirm-order flow or hands over to the checkout view model.
 */
package app.paymentmethod

import android.content.Intent
import com.velrevo.data.models.checkout.CreditCard
import com.velrevo.domain.models.paymentmethod.PaymentMethodSelected
import com.velrevo.presentation.models.paymentMethods.PaymentMethod
import com.velrevo.presentation.views.activities.checkout.PaymentMethodPseActivity
import com.velrevo.presentation.views.activities.paymentMethod.PaymentMethodActivity
import io.reactivex.functions.Consumer as Consumer2

class PaymentMethodClickConsumer(val activity: PaymentMethodActivity) :
    Consumer2<Unit> {
    override fun accept(it: Unit?) {
        // With no selection, the whole tap does nothing.
        val selectedPaymentMethod = activity.paymentMethodsAdapter.getSelectedPaymentMethod()
        selectedPaymentMethod?.let { paymentMethod ->
            if (paymentMethod.isCreditCard && paymentMethod.creditCardInfo?.requireCvv == true) {
                activity.openCreditCardScreen(
                    paymentMethod = paymentMethod.copy(
                        id = "Tarjeta de crédito"
                    )
                )
            } else {
                // Routing is done on the exact id strings, so an id that matches neither literal
                // falls through to the direct-save branch.
                when (paymentMethod.id) {
                    "Débito - PSE" -> {
                        val paymentMethodSelected =
                            PaymentMethodSelected(
                                paymentMethod.id,
                                paymentMethod.title,
                                paymentMethod.image
                            )
                        val comesFromConfirmOrder = activity.isComesFromConfirmOrder()
                        val paymentMethodId = paymentMethod.id
                        val paymentLocation = paymentMethod.paymentLocation
                        // This path always sends a null reference.
                        val paymentReference: String? = null
                        val target = PaymentMethodPseActivity::class.java
                        val intent = Intent(activity, target)
                        intent.putExtra(
                            "PAYMENT_METHOD_ID", paymentMethodId
                        )
                        intent.putExtra(
                            "PAYMENT_LOCATION", paymentLocation
                        )
                        intent.putExtra(
                            "PAYMENT_METHOD_SELECTED", paymentMethodSelected
                        )
                        intent.putExtra(
                            "COMES_FROM_CONFIRM_ORDER", comesFromConfirmOrder
                        )
                        intent.putExtra(
                            "REFERENCE", paymentReference
                        )
                        // Started for a result with request code 1.
                        activity.startActivityForResult(intent, 1)
                    }
                    "Tarjeta de crédito" ->
                        activity.openCreditCardScreen(paymentMethod)
                    else -> {
                        // Only cards without a CVV requirement reach this point. When
                        // creditCardInfo is null, nothing is saved, but tracking and navigation
                        // below still run.
                        if (paymentMethod.isCreditCard) {
                            paymentMethod.creditCardInfo?.let { creditCard ->
                                activity.paymentMethodViewModel.savePaymentMethod(
                                    PaymentMethod(
                                        id = "Tarjeta de crédito",
                                        title = "Tarjeta de crédito",
                                        image = paymentMethod.image
                                    )
                                )
                                // Card details are stored only when the selected method's own id
                                // is non-empty. The generic credit-card method above is saved
                                // either way.
                                if (paymentMethod.id.isNotEmpty()) {
                                    activity.paymentMethodViewModel.saveCreditCard(
                                        CreditCard(
                                            id = creditCard.id.toString(),
                                            lastFour = creditCard.lastFour,
                                            type = creditCard.type,
                                            requiredCvv = creditCard.requireCvv
                                        )
                                    )
                                }
                            }
                        } else {
                            activity.paymentMethodViewModel.savePaymentMethod(paymentMethod)
                        }
                        // All cards are tracked under the one fixed label, and other methods under
                        // their own id.
                        activity.paymentStore.trackPaymentMethodSelected(
                            paymentMethod.paymentLocation,
                            if (!paymentMethod.isCreditCard) paymentMethod.id else "Tarjeta de crédito"
                        )
                        // Coming from confirm order, the screen closes with result code 1105.
                        // Otherwise checkoutViewModel decides what happens next.
                        if (activity.isComesFromConfirmOrder()) {
                            activity.setResult(1105)
                            activity.finish()
                        } else {
                            activity.checkoutViewModel.handleActivity(activity)
                        }
                    }
                }
            }
        }
    }
}
