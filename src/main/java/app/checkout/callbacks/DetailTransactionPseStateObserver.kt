/*
 * Renders PSE transaction lookup states on the transaction detail screen. Loading and Idle only
 * toggle the connection error layout and the loading message, in opposite directions. Success
 * caches three detail values on the activity and fills every text view from the detail. It hides
 * the bank rows when no bank is given and picks the toolbar title and the visible button from the
 * payment status, then removes the loading message.
 */
package app.checkout.callbacks

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.app.hideLoadingMessage
import app.app.showLoadingMessage
import app.json.DateHelper
import app.json.PriceFormatter
import app.state.PseTransactionResult
import views.hide
import views.show
import com.velrevo.R
import com.velrevo.presentation.views.activities.checkout.DetailTransactionPseActivity

class DetailTransactionPseStateObserver(
    val activity: DetailTransactionPseActivity
) : Observer<PseTransactionResult> {
    override fun onChanged(state: PseTransactionResult) {
        when (state) {
            is PseTransactionResult.Loading -> {
                (activity.findCachedViewById(R.id.layoutErrorConnection) as ConstraintLayout).hide()
                // Loading hides any earlier connection error before the loading message appears.
                activity.showLoadingMessage()
            }
            is PseTransactionResult.Success -> {
                (activity.findCachedViewById(R.id.layoutErrorConnection) as ConstraintLayout).hide()
                // These three detail values are stored on the activity, under the field names
                // shown, before any view is filled.
                activity.pendingPaymentUrl = state.detail.orderReference
                activity.orderIdCache = state.detail.zoneId
                activity.errorCache = state.detail.paymentMethod
                val detail = state.detail
                // The transaction date is formatted with the pattern held in the
                // date_expression_space string resource.
                val transactionDate = DateHelper.formatDate(
                    detail.transactionDate,
                    activity.getString(R.string.date_expression_space)
                )
                (activity.findCachedViewById(R.id.txvDescriptionTransactionStatus) as AppCompatTextView).text =
                    detail.paymentStatus
                (activity.findCachedViewById(R.id.txvDescriptionCompanyName) as AppCompatTextView).text =
                    detail.companyName
                (activity.findCachedViewById(R.id.txvDescriptionNit) as AppCompatTextView).text =
                    detail.companyDocumentNumber
                (activity.findCachedViewById(R.id.txvDescriptionTransactionDate) as AppCompatTextView).text =
                    transactionDate
                (activity.findCachedViewById(R.id.txvDescriptionReference) as AppCompatTextView).text =
                    detail.reference
                // isNullOrBlank treats a null, empty or whitespace-only bank the same way and
                // hides both bank rows. A real bank sets the text and shows both rows, which
                // undoes a hide left by an earlier Success.
                if (detail.pseBank.isNullOrBlank()) {
                    (activity.findCachedViewById(R.id.txvTitleBank) as AppCompatTextView).hide()
                    (activity.findCachedViewById(R.id.txvDescriptionBank) as AppCompatTextView).hide()
                } else {
                    (activity.findCachedViewById(R.id.txvDescriptionBank) as AppCompatTextView).text =
                        detail.pseBank
                    (activity.findCachedViewById(R.id.txvTitleBank) as AppCompatTextView).show()
                    (activity.findCachedViewById(R.id.txvDescriptionBank) as AppCompatTextView).show()
                }
                (activity.findCachedViewById(R.id.txvDescriptionTransactionNumber) as AppCompatTextView).text =
                    detail.transactionNumber
                (activity.findCachedViewById(R.id.txvDescription) as AppCompatTextView).text =
                    detail.description
                (activity.findCachedViewById(R.id.txvDescriptionCoin) as AppCompatTextView).text =
                    detail.currency
                (activity.findCachedViewById(R.id.txvDescriptionTotal) as AppCompatTextView).text =
                    PriceFormatter.format(detail.totalAmount)
                // The status is compared exactly, case included, with the literal Aprobada. Any
                // other value, null included, gives the pending title, hides the order detail
                // button and shows retry.
                if (detail.paymentStatus == "Aprobada") {
                    (activity.findCachedViewById(R.id.tbDetailTransactionPse) as Toolbar).title =
                        activity.getString(R.string.title_successful_payment)
                    (activity.findCachedViewById(R.id.btnRetryTransaction) as AppCompatButton).hide()
                    (activity.findCachedViewById(R.id.btnSeeOrderDetail) as AppCompatButton).show()
                } else {
                    (activity.findCachedViewById(R.id.tbDetailTransactionPse) as Toolbar).title =
                        activity.getString(R.string.title_pending_payment)
                    (activity.findCachedViewById(R.id.btnSeeOrderDetail) as AppCompatButton).hide()
                    (activity.findCachedViewById(R.id.btnRetryTransaction) as AppCompatButton).show()
                }
                // The loading message comes down only after every view has been filled.
                activity.hideLoadingMessage()
            }
            is PseTransactionResult.Idle -> {
                (activity.findCachedViewById(R.id.layoutErrorConnection) as ConstraintLayout).show()
                // Idle is shown as a connection error: the error layout appears and loading stops.
                activity.hideLoadingMessage()
            }
        }
    }
}
