/*
 * When triggered, copies an existing card's id, last four digits and type from the intent extra
 * into the activity's card. It then saves the card with the selected payment method, records the
 * selection and goes back. Nothing happens if the extra is absent or no payment method is
 * selected.
 */
package app.checkout.callbacks

import com.velrevo.presentation.models.CreditCardData
import com.velrevo.presentation.views.activities.checkout.CreditCardActivity
import kotlin.Unit
import io.reactivex.functions.Consumer

class CreditCardPrefillConsumer(
    val activity: CreditCardActivity
) : Consumer<Unit> {
    override fun accept(o: Unit) {
        with(activity) {
            (intent.getParcelableExtra<CreditCardData?>("PARAMETER_CREDIT_CARD_DATA"))
                ?.let { creditCardData ->
                    getPaymentMethodTC()?.let { selectedPaymentMethod ->
                        creditCard.id = creditCardData.id
                        creditCard.lastFour = creditCardData.lastFour
                        creditCard.type = creditCardData.type
                        // The fields are copied first so the saved card carries the prefilled
                        // values.
                        identificationViewModel.savePaymentMethod(creditCard, selectedPaymentMethod)
                        paymentEventTracker.trackPaymentMethodSelected(
                            getPaymentLocation(),
                            selectedPaymentMethod.id
                        )
                        navigateBack()
                    }
                }
        }
    }
}
