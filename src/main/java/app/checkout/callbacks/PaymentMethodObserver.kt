/*
 * This reacts to payment method results on the confirm order screen. A credit card shows its type
 * and last four digits, sets a fixed button label, and shows the installments row when
 * storeIdProvider holds true. Otherwise that row is hidden and the total installments are set to
 * 1. Any other method is described from its id and title, names the button by its id, and hides
 * the installments row. A null result changes nothing.
 */
package app.checkout.callbacks

import androidx.lifecycle.Observer
import com.velrevo.R
import com.velrevo.presentation.views.activities.checkout.ConfirmOrderActivity
import com.velrevo.presentation.views.customViews.ConfirmOrderItem
import app.state.PaymentMethodResult
import views.describePaymentMethod
import views.hide
import views.show

class PaymentMethodObserver<T>(
    val activity: ConfirmOrderActivity
) : Observer<T> {

    override fun onChanged(paymentResult: T) {
        // This casts the unchecked T. A non-null value of another type throws ClassCastException.
        // After the cast, the when below can match on the subclasses.
        paymentResult as PaymentMethodResult?
        when (paymentResult) {
            is PaymentMethodResult.CreditCardMethod -> {
                with(activity) {
                    findViewById<ConfirmOrderItem>(R.id.confirmOrderItemPaymentMethod)!!.run {
                        setDescription(activity.getString(
                            R.string.general_credit_card_data,
                            paymentResult.creditCard.type,
                            paymentResult.creditCard.lastFour
                        ))
                    }
                    updatePurchaseButtonText("Tarjeta de crédito")
                    // The !! throws if storeIdProvider has no value yet.
                    if (storeIdProvider.value!!) {
                        findViewById<ConfirmOrderItem>(R.id.confirmOrderItemInstallments)!!.run {
                            show()
                            defaultsAdapter.setTitle(
                                activity.getString(R.string.general_select_option)
                            )
                            // The handler gets the activity, so a chosen option can update the
                            // installments title.
                            defaultsAdapter.setOnSelected(InstallmentsTitleHandler(this@with))
                        }
                    } else {
                        findViewById<ConfirmOrderItem>(R.id.confirmOrderItemInstallments)!!.hide()
                        // With the installments picker hidden, the installment count is fixed at 1
                        // for this payment.
                        checkoutViewModel.setTotalInstallments(1)
                    }
                }
            }
            is PaymentMethodResult.OtherMethod -> {
                with(activity) {
                    findViewById<ConfirmOrderItem>(R.id.confirmOrderItemPaymentMethod)!!.run {
                        setDescription(
                            paymentResult.paymentMethod.id.describePaymentMethod(
                                activity.resources,
                                paymentResult.paymentMethod.title,
                                checkoutViewModel.getMethodCheckout().enableIdentifierName()
                            )
                        )
                    }
                    // Unlike the credit card case, the button text comes from the raw method id.
                    updatePurchaseButtonText(paymentResult.paymentMethod.id)
                    findViewById<ConfirmOrderItem>(R.id.confirmOrderItemInstallments)!!.hide()
                }
            }
            null -> Unit
        }
    }

}
