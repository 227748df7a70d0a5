/*
 * Casts each observed value to CreditCardType and asks the fragment's cardViewModel to fetch that
 * type's installments.
 */
package checkout.payment

import androidx.lifecycle.Observer
import app.json.CreditCardType

internal class CardTypeObserver<T>(
    private val fragment: checkout.payment.InstallmentFragment
) : Observer<T> {
    override fun onChanged(it: T) {
        with(fragment) { cardViewModel.fetchInstallments((it as CreditCardType)) }
    }
}
