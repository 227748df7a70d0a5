/*
 * Passes a delete-button click to the adapter's listener together with the card fixed at
 * construction.
 */
package adapters

import android.view.View
import com.velrevo.domain.models.creditCard.CreditCardData

class CreditCardClickListener(private val adapter: CreditCardAdapter, private val card: CreditCardData) : View.OnClickListener {
    override fun onClick(v: View?) =
        adapter.listener.onCardDelete(card)
}
