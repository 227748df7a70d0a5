/*
 * Rebuilds the payment-method list each time the view model emits Unit. It hides the loading
 * overlay, then appends up to three sections in a fixed order: the last used method, online
 * methods and pay-at-home methods. Each section starts with a header row whose id is a label
 * string and whose isHeader is true. The flat list is then passed to the adapter in one call.
 */
package app.payment4

import androidx.lifecycle.Observer
import com.velrevo.R
import com.velrevo.presentation.models.paymentMethods.PaymentMethod
import com.velrevo.presentation.views.activities.changePaymentMethod.ChangePaymentMethodActivity
import kotlin.text.toLongOrNull
import loading.LoadingHelper

class PaymentMethodListObserver(private val activity: ChangePaymentMethodActivity) :
    Observer<Unit> {
    override fun onChanged(value: Unit) {
        // The overlay is hidden first, so it is cleared even when every section below is skipped
        // and the list stays empty.
        LoadingHelper.hideLoading(activity)
        val paymentMethods: ArrayList<PaymentMethod> = arrayListOf()
        // The last-used section appears only when selectedMethod is non-null, and it always adds
        // exactly one header and one row.
        activity.paymentMethodsViewModel.selectedMethod?.let {
            paymentMethods.add(
                PaymentMethod(
                    id = "Tu último método de pago",
                    title = activity.getString(R.string.title_current_payment_method),
                    isHeader = true
                )
            )
            // The row is enabled only when the intent's payment-method extra has card info, which
            // is copied as franchise and last four and marked unselected; without it the row is
            // disabled and has no card info.
            paymentMethods.add(
                PaymentMethod(
                    id = it.id,
                    title = it.text,
                    image = it.image,
                    isEnabled = activity.getPaymentMethodExtra()?.creditCardInfo != null,
                    creditCardInfo = activity.getPaymentMethodExtra()?.creditCardInfo?.let { ccInfo ->
                        PaymentMethod.CreditCardInfo(
                            type = ccInfo.creditCardFranchise,
                            lastFour = ccInfo.lastFour,
                            isSelected = false
                        )
                    },
                    isMostRecentPayment = true
                )
            )
        }

        // The online section, header included, is skipped when linePaymentMethods is null or holds
        // no methods.
        activity.paymentMethodsViewModel.linePaymentMethods?.let {
            if (it.methods.isNotEmpty()) {
                paymentMethods.add(
                    PaymentMethod(
                        id = "Pago en línea",
                        title = activity.getString(R.string.title_safe_online_payment),
                        isHeader = true
                    )
                )
                // Each online method becomes an enabled card row: an id of "12" parses to 12L
                // while a non-numeric id gives null, a null image becomes an empty card type, and
                // the method name goes into lastFour.
                it.methods.map {
                    PaymentMethod(
                        id = it.id,
                        title = it.name,
                        image = it.image,
                        paymentLocation = "Pago en línea",
                        isEnabled = true,
                        isCreditCard = true,
                        creditCardInfo = PaymentMethod.CreditCardInfo(
                            id = it.id.toLongOrNull(),
                            type = it.image ?: "",
                            lastFour = it.name,
                            isSelected = false
                        )
                    )
                }.forEach {
                    paymentMethods.add(it)
                }
            }
        }

        // The pay-at-home section follows the same null-or-empty rule, but its rows set only id,
        // title, image and location, leaving every other field at the constructor defaults.
        activity.paymentMethodsViewModel.homePaymentMethods?.let {
            if (it.methods.isNotEmpty()) {
                paymentMethods.add(
                    PaymentMethod(
                        id = "Pago en casa",
                        title = activity.getString(R.string.title_payment_at_home),
                        isHeader = true
                    )
                )
                it.methods.map { method ->
                    PaymentMethod(
                        id = method.id,
                        title = method.name,
                        image = method.image,
                        paymentLocation = "Pago en casa"
                    )
                }.forEach { method -> paymentMethods.add(method) }
            }
        }
        // A fresh list is built on every emission and passed whole to setData.
        activity.paymentMethodsAdapter.setData(paymentMethods)
    }
}
