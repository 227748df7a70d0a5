/*
 * Maps each AddCreditCardState onto the add-card screen. Loading shows the loading overlay. Every
 * other state hides the overlay and then reports the outcome through onAddCreditCardResult. The
 * two error states then show a message: one takes its text from the state's string resource, and
 * the other uses a fixed invalid-card text. On success, the observer reports true and finishes the
 * activity.
 */
package app.account

import androidx.lifecycle.Observer
import com.velrevo.R
import com.velrevo.data.models.addCreditCard.AddCreditCardState
import com.velrevo.presentation.views.activities.myAccount.AddCreditCardActivity
import messages.ActivityDecor.showMessage
import loading.LoadingHelper

class AddCreditCardStateObserver(private val activity: AddCreditCardActivity) : Observer<AddCreditCardState> {
    override fun onChanged(stateResult: AddCreditCardState) {
        when (stateResult) {
            is AddCreditCardState.Loading -> {
                LoadingHelper.showLoading(activity)
            }

            is AddCreditCardState.ErrorAddingCreditCard -> {
                LoadingHelper.hideLoading(activity)

                activity.onAddCreditCardResult(false)

                val errorMessage = activity.getString(stateResult.resource)
                showMessage(activity, errorMessage)
            }

            is AddCreditCardState.ErrorAddingCreditCardMessage -> {
                LoadingHelper.hideLoading(activity)

                activity.onAddCreditCardResult(false)

                // This state's payload is not read, so the same fixed invalid-card string is shown
                // every time.
                val errorMessage = activity.getString(R.string.my_account_add_credit_card_error_credit_card_national_invalid_card)
                showMessage(activity, errorMessage)
            }

            is AddCreditCardState.AddCreditCardSuccess -> {
                LoadingHelper.hideLoading(activity)

                activity.onAddCreditCardResult(true) 
                // finish comes after onAddCreditCardResult(true), so the result is reported while
                // the activity is still running.
                activity.finish()
            }
        }
    }
}
