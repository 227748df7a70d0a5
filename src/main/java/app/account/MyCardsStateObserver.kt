/*
 * Maps CreditCardResult states onto the my-cards screen. Deleting shows loading. Loaded fills the
 * adapter and switches between the list and the empty view. Selected enters edit mode and reloads
 * payment methods. Failed leaves edit mode and shows an error dialog.
 */
package app.account

import androidx.lifecycle.Observer
import loading.hideLoading
import loading.showLoading
import app.state.CreditCardResult
import views.hide
import views.show
import com.velrevo.presentation.views.activities.myAccount.MyCardsActivity
import kotlinx.android.synthetic.main.activity_my_cards.*

/**
 * Observer encargado de recibir los estados de las tarjetas.
 *
 * @param activity [MyCardsActivity]
 */
class MyCardsStateObserver(
    private val activity: MyCardsActivity
) : Observer<CreditCardResult> {
    override fun onChanged(myCardsState: CreditCardResult) {
        when (myCardsState) {
            is CreditCardResult.Deleting -> {
                activity.showLoading()
            }
            is CreditCardResult.Loaded -> {
                activity.hideLoading()
                // A null card list leaves the adapter and views as they were. An empty list still
                // goes to the adapter, and then the edit label and list are hidden and the empty
                // layout is shown.
                myCardsState.creditCards?.let { cards ->
                    activity.cardsAdapter.swapCards(cards)
                    if (cards.isEmpty()) {
                        activity.txvEdit.hide()
                        activity.rcvListMyCards.hide()
                        activity.lnlEmptyList.show()
                    } else {
                        activity.txvEdit.show()
                        activity.rcvListMyCards.show()
                        activity.lnlEmptyList.hide()
                    }
                }
            }
            is CreditCardResult.Selected -> {
                activity.updateEditMode(true)
                activity.viewModel.getPaymentMethods()
            }
            is CreditCardResult.Failed -> {
                activity.hideLoading()
                activity.updateEditMode(false)
                val message = activity.getString(myCardsState.resource)
                activity.cardsDialog.run {
                    // The isVisible check keeps a later Failed state from calling show() again on
                    // the dialog while it is already visible.
                    if (!value.isVisible) {
                        value.description = message
                        value.show(activity.supportFragmentManager, "SimpleMessageDialog")
                    }
                }
            }
        }
    }
}
