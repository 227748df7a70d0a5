package payment.methods

import com.velrevo.domain.models.changePaymentMethod.UserCreditCard
import com.velrevo.presentation.models.UserPaymentMethod
import io.reactivex.functions.Consumer

class CreditCardsLoadedConsumer<T>(
    val viewModel: PaymentMethodsViewModel) : Consumer<T> {

    override fun accept(t: T) {
        val creditsCards = t as List<UserCreditCard>

        if (creditsCards.isNotEmpty()) {
            // Null when loadPaymentMethods has not stored originalPaymentMethods yet, or when that
            // list has no such group; the cards are then skipped, but the signal below still
            // fires.
            val linePaymentMethod = viewModel.findPaymentMethodById("Pago en l\u00ednea")

            if (linePaymentMethod != null) {
                val hasCreditCard = linePaymentMethod.methods.any { it.id == "Tarjeta de cr\u00e9dito" }
                if (hasCreditCard) {
                    // Each card maps by position to id, text and image, e.g. card 42 ending "1234"
                    // becomes a Method with id "42", text "1234" and its type as image.
                    viewModel.linePaymentMethods = UserPaymentMethod.PaymentMethods(
                        linePaymentMethod.id,
                        linePaymentMethod.text,
                        creditsCards.map { creditCard ->
                            UserPaymentMethod.Method(
                                creditCard.id.toString(),
                                creditCard.lastFour,
                                creditCard.type,
                                "Pago en l\u00ednea"
                            )
                        }
                    )
                }
            }
        }

        // Emits Unit as a bare change signal, since the data itself lives in the view model's
        // fields.
        viewModel._userPaymentMethodState.value = Unit
    }
}
