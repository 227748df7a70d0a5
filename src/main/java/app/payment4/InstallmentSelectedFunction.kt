/*
 * Handles an installment choice by storing the count on the adapter's selected card, making it the
 * selected method, enabling Continue and logging a screen view.
 */
package app.payment4

import androidx.appcompat.widget.AppCompatButton
import com.velrevo.presentation.models.common.Default
import com.velrevo.presentation.views.activities.changePaymentMethod.ChangePaymentMethodActivity

class InstallmentSelectedFunction(private val activity: ChangePaymentMethodActivity) :
    Function1<Default?, Unit> {
    override fun invoke(item: Default?) {
        // The item's text must be a whole number such as "6"; a null item becomes the text "null",
        // so toInt throws NumberFormatException.
        val installments = item.toString().toInt()
        var newPaymentMethod = activity.paymentMethodsAdapter.getSelectedPaymentMethod()
        // With no selected method the safe calls skip this line, and selectedPaymentMethod is set
        // to null.
        newPaymentMethod?.creditCardInfo?.installments = installments
        activity.selectedPaymentMethod = newPaymentMethod
        (activity.binding.btnContinuePaymentMethod as AppCompatButton).isEnabled = true
        activity.analytics.trackScreen("payment_method")
    }
}
