/*
 * Turns each payment-methods state into updates on the activity, reading and changing the lists
 * held by the activity's payment-method view model. A success builds one flat list in a fixed
 * order and hands it to the adapter: an optional last-used section, then an online section with
 * saved cards, then a home section, each opened by a header item. An error counts retries in the
 * view model's UI state and shows the error layout. A failure opens the credit-cards error dialog.
 */
package app.paymentmethod

import androidx.lifecycle.Observer
import app.payment.state.PaymentMethodsState
import loading.LoadingHelper
import views.ViewVisibility
import com.velrevo.R
import com.velrevo.presentation.models.paymentMethods.PaymentMethod
import com.velrevo.presentation.views.activities.paymentMethod.PaymentMethodActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView

/**
 * Processes [PaymentMethodsState] changes for the payment-method screen. The success branch
 * composes the full list of payment methods with its section titles and replaces the adapter's
 * items with it.
 */
internal class PaymentMethodStateObserver(private val activity: PaymentMethodActivity) : Observer<PaymentMethodsState> {
    /**
     * Success and Error hide the loading indicator that Loading shows, while Failure leaves it as
     * it is.
     */
    override fun onChanged(state: PaymentMethodsState) {
        when (state) {
            is PaymentMethodsState.Loading -> {
                LoadingHelper.showLoading(activity)
            }

            is PaymentMethodsState.Success -> {
                LoadingHelper.hideLoading(activity)
                // Headers and methods share this list and are told apart by isHeader; header ids
                // are fixed labels.
                val listOfPaymentMethods = mutableListOf<PaymentMethod>()

                val selectedPaymentMethod = activity.paymentMethodViewModel.selectedPaymentMethod
                // The last-used method comes first as a new copy flagged selected, so there is a
                // selection and Continue is enabled even without a default.
                selectedPaymentMethod?.let { paymentMethod ->
                    val lastPaymentMethodTitle = activity.getString(R.string.title_last_payment_method)
                    listOfPaymentMethods.add(
                        PaymentMethod(
                            id = "Tu \u00faltimo m\u00e9todo de pago",
                            title = lastPaymentMethodTitle,
                            isHeader = true
                        )
                    )

                    // The location label is worked out here: home if any home method has the same
                    // id, otherwise online.
                    listOfPaymentMethods.add(
                        PaymentMethod(
                            id = paymentMethod.id,
                            title = paymentMethod.title,
                            image = paymentMethod.image,
                            paymentLocation =
                                if (activity.paymentMethodViewModel.homePaymentMethods.any { it.id == paymentMethod.id }) {
                                    "Pago en casa"
                                } else {
                                    "Pago en l\u00ednea"
                                },
                            isCreditCard = paymentMethod.isCreditCard,
                            creditCardInfo = paymentMethod.creditCardInfo?.let {
                                // Card info is copied field by field, so the copy does not share
                                // that object with the view model's method.
                                PaymentMethod.CreditCardInfo(
                                    id = it.id,
                                    type = it.type,
                                    lastFour = it.lastFour,
                                    requireCvv = it.requireCvv,
                                )
                            },
                            isSelected = true
                        )
                    )

                    (activity.findViewById<android.view.View>(R.id.btnContinuePaymentMethod) as AppCompatButton).isEnabled = true
                }

                // Removes the last-used method from the view model's own mutable lists so it is
                // not listed twice: a card is matched by last four digits and type, anything else
                // by id. These lists stay changed after this call.
                activity.paymentMethodViewModel.selectedPaymentMethod?.let { lastPaymentMethod ->
                    if (lastPaymentMethod.isCreditCard) {
                        val predicateCreditCardSelected = CreditCardDataPredicate(lastPaymentMethod)
                        activity.paymentMethodViewModel.creditCards.removeAll(predicateCreditCardSelected)
                    } else {
                        val predicateOnlinePayment = OnlinePaymentMethodIdPredicate(lastPaymentMethod)
                        activity.paymentMethodViewModel.onlinePaymentMethods.removeAll(predicateOnlinePayment)
                    }
                }

                // If the online list is empty after that removal, no online header is added and
                // saved cards are skipped as well.
                if (activity.paymentMethodViewModel.onlinePaymentMethods.isNotEmpty()) {
                    val onlinePaymentMethodTitle = activity.getString(R.string.title_safe_online_payment)
                    listOfPaymentMethods.add(
                        PaymentMethod(
                            id = "Pago en l\u00ednea",
                            title = onlinePaymentMethodTitle,
                            isHeader = true
                        )
                    )

                    // Saved cards are listed only when credit card is one of the online methods
                    if (activity.paymentMethodViewModel.onlinePaymentMethods.any {
                            // This check runs after the removal above, so if the last-used method
                            // was this non-card entry, saved cards are not listed.
                            it.id == "Tarjeta de cr\u00e9dito"
                        }
                    ) {
                        // Saved cards become items whose id is the card id as a string, which lets
                        // the default-id match below select them.
                        listOfPaymentMethods.addAll(
                            activity.paymentMethodViewModel.creditCards.map { creditCard ->
                                PaymentMethod(
                                    id = creditCard.id.toString(),
                                    title = creditCard.type,
                                    paymentLocation = "Pago en l\u00ednea",
                                    isCreditCard = true,
                                    creditCardInfo = PaymentMethod.CreditCardInfo(
                                        id = creditCard.id,
                                        type = creditCard.type,
                                        lastFour = creditCard.lastFour,
                                        requireCvv = creditCard.requiredCvv,
                                    )
                                )
                            }
                        )
                    }
                    // These items are added by reference, so the isSelected writes below change
                    // the view model's own objects.
                    listOfPaymentMethods.addAll(activity.paymentMethodViewModel.onlinePaymentMethods)
                }

                if (activity.paymentMethodViewModel.homePaymentMethods.isNotEmpty()) {
                    // The home list is checked as non-empty before this removal, so if the last
                    // method was the only home method, the header is still added over an empty
                    // section.
                    activity.paymentMethodViewModel.selectedPaymentMethod?.let {
                        val predicateHomePayment = HomePaymentMethodIdPredicate(it)
                        activity.paymentMethodViewModel.homePaymentMethods.removeAll(predicateHomePayment)
                    }
                    val homePaymentMethodTitle = activity.getString(R.string.title_payment_at_home)
                    listOfPaymentMethods.add(
                        PaymentMethod(
                            id = "Pago en casa",
                            title = homePaymentMethodTitle,
                            isHeader = true
                        )
                    )
                    listOfPaymentMethods.addAll(activity.paymentMethodViewModel.homePaymentMethods)
                }

                // A default counts as having an id only when that id is not empty and is neither
                // the "0" nor the "null" string.
                val defaultPaymentMethodId = activity.paymentMethodViewModel.defaultPaymentMethod?.id

                if (activity.paymentMethodViewModel.defaultPaymentMethod != null &&
                    !defaultPaymentMethodId.isNullOrEmpty() &&
                    defaultPaymentMethodId != "0" && defaultPaymentMethodId != "null"
                ) {
                    // Every item, headers and the last-used copy included, is reselected by id.
                    // For example, default id "15" selects only items with id "15" and clears the
                    // copy's flag unless the copy also has id "15".
                    activity.paymentMethodViewModel.defaultPaymentMethod?.let { selectedDefault ->
                        listOfPaymentMethods.forEach { item ->
                            item.isSelected = item.id == selectedDefault.id
                        }
                    }
                    (activity.findViewById<android.view.View>(R.id.btnContinuePaymentMethod) as AppCompatButton).isEnabled = true
                } else if (activity.paymentMethodViewModel.defaultPaymentMethod != null &&
                    activity.paymentMethodViewModel.defaultPaymentMethod?.isCreditCard == true
                ) {
                    // A default card without an id of its own is matched by last four digits and type
                    activity.paymentMethodViewModel.defaultPaymentMethod?.let { selectedDefault ->
                        listOfPaymentMethods.forEach { paymentMethod ->
                            paymentMethod.isSelected =
                                paymentMethod.creditCardInfo != null &&
                                paymentMethod.creditCardInfo?.lastFour == selectedDefault.creditCardInfo?.lastFour &&
                                paymentMethod.creditCardInfo?.type == selectedDefault.creditCardInfo?.type &&
                                (selectedDefault.id.isEmpty() || selectedDefault.id == "0" || selectedDefault.id == "null")
                        }
                    }
                    (activity.findViewById<android.view.View>(R.id.btnContinuePaymentMethod) as AppCompatButton).isEnabled = true
                }
                // When neither branch runs, only the last-used copy stays selected, and this
                // observer never disables Continue.
                activity.paymentMethodsAdapter.setData(listOfPaymentMethods)
                // On each Success the first campaign is loaded, but only after the adapter has the
                // new list.
                activity.confirmOrderViewModel.loadFirstCampaign()
            }

            is PaymentMethodsState.Error -> {
                // The count is read from before this error. On the first error it is 0, so the
                // texts stay and 1 is saved. On the second it is 1, so the try-later message and
                // understand label are shown.
                if (activity.paymentMethodViewModel.getNumberOfRetries() >= 1) {
                    (activity.findViewById<android.view.View>(R.id.txvMessageSomethingIsWong) as AppCompatTextView).text = activity.getString(R.string.error_try_later)
                    (activity.findViewById<android.view.View>(R.id.btnRetry) as AppCompatButton).text = activity.getString(R.string.btn_understand)
                }
                // The count plus one is written back to uiState so the next error reads it.
                activity.paymentMethodViewModel.uiState.set(
                    "NUMBER_OF_RETRIES",
                    activity.paymentMethodViewModel.getNumberOfRetries() + 1
                )
                LoadingHelper.hideLoading(activity)
                // The non-null assertion throws here if the activity has no view with this id.
                ViewVisibility.show(activity.findViewById<android.view.View>(R.id.layoutError)!!)
            }

            is PaymentMethodsState.Failure -> {
                // Failure only shows the dialog under this fragment tag and leaves the list and
                // loading indicator unchanged.
                activity.creditCardsErrorDialog.showDialog(
                    activity.supportFragmentManager,
                    "ErrorCreditCardsNotFound"
                )
            }

            else -> {}
        }
    }
}
