/*
 * Applies the server's stored order preferences to the checkout's local state, checked against the
 * given payment methods. A server payment method is saved locally only if its id appears in some
 * group of those methods. Billing document data is saved only when all three identity fields are
 * present. onComplete runs after both steps, whether or not anything was saved.
 */
package app.account3

import com.velrevo.data.models.checkout.CreditCard
import com.velrevo.domain.models.ordersPreferences.Preferences
import com.velrevo.domain.models.paymentmethod.PaymentMethodSelected
import com.velrevo.domain.models.paymentmethod.PaymentMethods
import io.reactivex.functions.Consumer

class PaymentPreferencesConsumer(
    private val viewModel: CheckoutViewModel,
    private val paymentMethods: PaymentMethods,
    private val onComplete: () -> Unit
) : Consumer<Preferences> {

    override fun accept(response: Preferences) {
        with(viewModel) {
            // With no server payment method nothing is selected, and a server id that is absent
            // from every group is skipped the same way.
            response.paymentMethod?.let { serverMethod ->
                val isValid = paymentMethods.paymentMethods.any { group ->
                    group.methods.any { it.id == serverMethod.id }
                }
                if (isValid) {
                    // For the credit card id the method is saved only together with a stored card.
                    // Without card data, neither the method nor a card is saved.
                    if (serverMethod.id == "Tarjeta de crédito") {
                        response.creditCard?.let { card ->
                            paymentMethodLocalUC.savePaymentMethod(
                                PaymentMethodSelected(
                                    serverMethod.id,
                                    serverMethod.text,
                                    serverMethod.image
                                )
                            )
                            paymentMethodLocalUC.paymentMethodLocalRepository.setSelectedCreditCard(
                                CreditCard(
                                    id = card.id,
                                    lastFour = card.lastFour,
                                    type = card.type,
                                    installments = card.installments
                                )
                            )
                        }
                    } else {
                        paymentMethodLocalUC.savePaymentMethod(
                            PaymentMethodSelected(
                                serverMethod.id,
                                serverMethod.text,
                                serverMethod.image
                            )
                        )
                    }
                }
            }

            // identityName is only checked, not saved. identifyId becomes the document code, and
            // email is left null.
            if (response.identityName != null && response.identityNumber != null && response.identifyId != null) {
                billingUC.billingRepository.saveBillingData(
                    documentCode = response.identifyId.toString(),
                    documentNumber = response.identityNumber,
                    email = null
                )
            }

            // onComplete is called unconditionally after the local saves, so the caller's flow
            // always continues.
            onComplete()
        }
    }
}
