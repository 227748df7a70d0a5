/*
 * Reacts to add-card states from the activity. Loading shows the dialog. Every other state hides
 * it and records whether the card was added. Errors then show a message, while success records the
 * payment method selection and goes back.
 */
package app.checkout.callbacks

import com.velrevo.R
import com.velrevo.data.models.addCreditCard.AddCreditCardState
import com.velrevo.presentation.views.activities.checkout.CreditCardActivity
import androidx.lifecycle.Observer
import loading.LoadingHelper as LoadingDialog
import messages.ActivityDecor as MessageUtils

class CreditCardStateObserver(
    val activity: CreditCardActivity
) : Observer<AddCreditCardState> {
    override fun onChanged(addCreditCardState: AddCreditCardState) {
        with(activity) {
            when (addCreditCardState) {
                is AddCreditCardState.Loading -> LoadingDialog.show(this@with)
                is AddCreditCardState.ErrorAddingCreditCard -> {
                    LoadingDialog.hide(this@with)
                    trackCardAdded(false)
                    MessageUtils.showMessage(
                        this@with,
                        getString(addCreditCardState.resource)
                    )
                }
                is AddCreditCardState.ErrorAddingCreditCardMessage -> {
                    LoadingDialog.hide(this@with)
                    trackCardAdded(false)
                    // This state's own content is not read; the same invalid-card string resource
                    // is shown every time.
                    MessageUtils.showMessage(
                        this@with,
                        getString(R.string.checkout_credit_card_error_credit_card_national_invalid_card)
                    )
                }
                is AddCreditCardState.AddCreditCardSuccess -> {
                    LoadingDialog.hide(this@with)
                    trackCardAdded(true)
                    // If no payment method is selected, an empty id is sent rather than the event
                    // being skipped.
                    paymentEventTracker.trackPaymentMethodSelected(
                        getPaymentLocation(),
                        getPaymentMethodTC()?.id.orEmpty()
                    )
                    // Navigation comes last, so both tracking events are sent before leaving the
                    // screen.
                    navigateBack()
                }
            }
        }
    }
}
