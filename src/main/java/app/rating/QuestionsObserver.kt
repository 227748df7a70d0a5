/*
 * Renders the positive-answers state in the rating dialog. Idle shows the spinner. An answer
 * response hides it and fills the title from the answer of type 1, with the order's formatted
 * management date put in place of the "{date}" placeholder. Unanswered hides the spinner and
 * closes the dialog. Null and other states are ignored.
 */
package app.rating

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import com.velrevo.R
import views.hide
import views.show
import app.review.ExpectativeState
import app.json.DateHelper

class QuestionsObserver(
    private val fragment: OrderRateDialogFragment,
) : Observer<ExpectativeState> {
    override fun onChanged(it: ExpectativeState?) {
        with(fragment) {
            when (it) {
                is ExpectativeState.Idle ->
                    requireView().findViewById<LinearLayoutCompat>(R.id.lnlLoading)!!.show()

                is ExpectativeState.ResponseExpectative -> {
                    requireView().findViewById<LinearLayoutCompat>(R.id.lnlLoading)!!.hide()

                    // The title is left unchanged when the order has no management date;
                    // orderDetail must already be set by LoadingStateObserver, or this read
                    // throws.
                    orderDetail.managementDateUtc?.let { managementDate ->
                        val answers = viewModel.findAnswersByType(1)
                        val formattedDate = DateHelper.formatDate(
                            managementDate,
                            getString(R.string.date_expression_day_at)
                        )
                        // Every "{date}" is replaced, so "Arrives {date}" becomes "Arrives " plus
                        // the formatted date; if no type-1 answer exists the chain yields null and
                        // the title shows no text.
                        answers?.text?.replace("{date}", formattedDate)
                            .let { expression ->
                                requireView().findViewById<AppCompatTextView>(R.id.txvGeneralRateTitle)!!.apply {
                                    setText(expression)
                                }
                            }
                    }
                }

                is ExpectativeState.Unanswered -> {
                    requireView().findViewById<LinearLayoutCompat>(R.id.lnlLoading)!!.hide()
                    dismiss()
                }

                else -> {}
            }
        }
    }
}
