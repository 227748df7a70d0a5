package app.payment4

import androidx.lifecycle.Observer
import com.velrevo.R
import com.velrevo.presentation.models.paymentMethods.PaymentMethod
import com.velrevo.presentation.views.activities.changePaymentMethod.ChangePaymentMethodActivity
import kotlin.text.toLongOrNull
import loading.LoadingHelper

/**
 * Rebuilds the full adapter list, with header rows, each time it is notified.
 */
class PaymentMethodListObserver(private val activity: ChangePaymentMethodActivity) :
    Observer<Unit> {
    override fun onChanged(value: Unit) {
        // The loader is hidden before the list is built, even when the list ends up empty.
        LoadingHelper.hideLoading(activity)
        val paymentMethods: ArrayList<PaymentMethod> = arrayListOf()
        // The last-used method gets a title row and then its entry, marked as most recent.
        activity.paymentMethodsViewModel.lastPaymentMethod?.let {
            paymentMethods.add(
                PaymentMethod(
                    id = "Tu último método de pago",
                    name = activity.getString(R.string.title_current_payment_method),
                    isTitle = true
                )
            )
            paymentMethods.add(
                PaymentMethod(
                    id = it.id,
                    name = it.text,
                    image = it.image,
                    isEnabled = activity.paymentMethodExtra?.creditCardInfo != null,
                    creditCardInfo = activity.paymentMethodExtra?.creditCardInfo?.let { ccInfo ->
                        PaymentMethod.CreditCardInfo(
                            creditCardFranchise = ccInfo.creditCardFranchise,
                            lastFour = ccInfo.lastFour,
                            isSelected = false
                        )
                    },
                    isMostRecentPayment = true
                )
            )
        }

        activity.paymentMethodsViewModel.onlinePaymentMethods?.let {
            // A section is skipped completely when it has no methods, so no header is left without
            // entries.
            if (it.methods.isNotEmpty()) {
                paymentMethods.add(
                    PaymentMethod(
                        id = "Pago en línea",
                        name = activity.getString(R.string.title_safe_online_payment),
                        isTitle = true
                    )
                )
                it.methods.map {
                    PaymentMethod(
                        id = it.id,
                        name = it.name,
                        image = it.image,
                        paymentLocation = "Pago en línea",
                        isEnabled = true,
                        creditCardInfo = PaymentMethod.CreditCardInfo(
                            id = it.id.toLongOrNull(),
                            creditCardFranchise = it.image ?: "",
                            lastFour = it.name,
                            isSelected = false
                        )
                    )
                }.forEach {
                    paymentMethods.add(it)
                }
            }
        }

        activity.paymentMethodsViewModel.homePaymentMethods?.let {
            if (it.methods.isNotEmpty()) {
                paymentMethods.add(
                    PaymentMethod(
                        id = "Pago en casa",
                        name = activity.getString(R.string.title_payment_at_home),
                        isTitle = true
                    )
                )
                it.methods.map { method ->
                    PaymentMethod(
                        id = method.id,
                        name = method.name,
                        image = method.image,
                        paymentLocation = "Pago en casa"
                    )
                }.forEach { method -> paymentMethods.add(method) }
            }
        }
        // The order is last method, then online, then at home.
        activity.paymentMethodsAdapter.setData(paymentMethods)
    }
}
