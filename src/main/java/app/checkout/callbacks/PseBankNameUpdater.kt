/*
 * Selection callback that writes the chosen bank's toString() into the bank name field.
 */
package app.checkout.callbacks

import com.velrevo.presentation.models.pse.Bank
import com.velrevo.presentation.views.activities.checkout.PaymentMethodPseActivity

class PseBankNameUpdater(val pseActivity: PaymentMethodPseActivity) : (Bank?) -> Unit {
    override fun invoke(bank: Bank?) {
        pseActivity.binding.txvBankName.text = bank.toString()
    }
}
