package app.checkout.callbacks

import com.velrevo.presentation.views.activities.checkout.PaymentMethodPseActivity
import io.reactivex.functions.Consumer as d_2

class PseSubmitObserver(val pseActivity: PaymentMethodPseActivity) : d_2<Unit> {
    override fun accept(unit: Unit) {
        // Mode 0 keeps the payment for the checkout's order; mode 1 pays an order again; any other value does nothing.
        val payViewModel = pseActivity.paymentMode
        if (payViewModel != 0) {
            if (payViewModel == 1) {
                val paymentMethodPse = pseActivity.buildDataFormPse()
                // Nothing is sent when the form cannot be built.
                if (paymentMethodPse != null) {
                    val analyticsTracker = pseActivity.analyticsTracker()
                    val origin = pseActivity.origin()
                    val pseDocumentType = paymentMethodPse.psePersonType
                    val pseName = paymentMethodPse.pseDocumentType
                    val pseIdentityNumber = paymentMethodPse.pseName
                    val pseBankCode = paymentMethodPse.pseBankCode
                    val pseDocumentType2 = paymentMethodPse.pseIdentityNumber
                    // Arguments are passed in the order retryTransaction expects, so local names
                    // do not match their parameters.
                    analyticsTracker.retryTransaction("Débito - PSE", origin, pseDocumentType, pseBankCode.toString(), pseName, pseDocumentType2, pseIdentityNumber)
                }
            }
        } else {
            pseActivity.paymentViewModel().submitPayment(pseActivity.selectedPaymentMethod(), pseActivity.paymentDetails())
        }
    }
}
