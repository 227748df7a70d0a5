/*
 * Callback that, when invoked, has MyCardsActivity's view model delete the captured card by its id
 * as a string.
 */
package app.account

import com.velrevo.domain.models.creditCard.CreditCardData
import com.velrevo.presentation.views.activities.myAccount.MyCardsActivity

class DeleteCreditCardAction(private val activity: MyCardsActivity, private val data: CreditCardData) : () -> Unit {
    override fun invoke() {
        activity.viewModel.deleteCardById(data.id.toString())
    }
}
