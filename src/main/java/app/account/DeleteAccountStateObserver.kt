/*
 * Turns each ResourceResult emitted during account deletion into feedback on
 * DeleteAccountActivity: a loading indicator, an alert, or one of three non-cancelable sheets.
 * Each sheet branch hides the loading indicator first, then shows its sheet and attaches a
 * finishing observer to that sheet's own LiveData. The sheet's answer, not this class, then
 * decides whether the activity finishes or redirects.
 */
package app.account

import androidx.lifecycle.Observer
import app.sheets.AccountDeletedDialog
import app.sheets.DeleteAccountErrorDialog
import app.sheets.OrdersInProgressDialog
import app.state.ResourceResult
import app.ui.widgets.showAlertMessage
import com.velrevo.presentation.views.activities.myAccount.DeleteAccountActivity
import loading.hideLoading
import loading.showLoading

class DeleteAccountStateObserver(private val activity: DeleteAccountActivity) : Observer<ResourceResult> {

    override fun onChanged(state: ResourceResult) {
        // Empty leads to the deleted-account sheet, Initial to the orders-in-progress sheet, and
        // Completed to the error sheet. ErrorReturnResource shows the string resource it carries
        // as an alert and does not hide the loading indicator.
        when (state) {
            is ResourceResult.Loading -> activity.showLoading()
            is ResourceResult.Empty -> showSuccessSheet()
            is ResourceResult.Initial -> showOrdersInProgressSheet()
            is ResourceResult.Completed -> showErrorSheet()
            is ResourceResult.ErrorReturnResource -> activity.showAlertMessage(messageRes = state.resource)
        }
    }

    private fun showSuccessSheet() {
        // The sheet's own activity property would hide the screen inside apply.
        val activity = activity
        activity.hideLoading()

        AccountDeletedDialog().apply {
            // The redirect observer is bound to the activity's lifecycle, so it stops receiving
            // once the activity is destroyed.
            result.observe(activity, MarketplaceRedirectObserver(activity))
            // Back presses and outside taps cannot dismiss the sheet, which leaves the observed
            // result as its exit.
            isCancelable = false
            show(activity.supportFragmentManager, "AccountDeletedSuccessfullySheetDialog")
        }
    }

    private fun showOrdersInProgressSheet() {
        // The sheet's own activity property would hide the screen inside apply.
        val activity = activity
        activity.hideLoading()

        OrdersInProgressDialog().apply {
            closeEvents.observe(activity, OrdersInProgressFinishObserver(activity))
            isCancelable = false
            show(activity.supportFragmentManager, "OrdersInProgressSheetDialog")
        }
    }

    private fun showErrorSheet() {
        // The sheet's own activity property would hide the screen inside apply.
        val activity = activity
        activity.hideLoading()

        DeleteAccountErrorDialog(null).apply {
            deleteResultObservable.observe(activity, ErrorDeletingFinishObserver(activity))
            isCancelable = false
            show(activity.supportFragmentManager, "ErrorDeletingYourAccountSheetDialog")
        }
    }

}
