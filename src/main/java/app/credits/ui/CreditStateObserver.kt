/*
 * Renders each CreditsState it receives onto the credit activity's bound views. Loading shows the
 * progress view. Balance writes the formatted available amount. History fills the history list.
 * Idle shows or hides the empty-state panel. ErrorResource shows a message and closes the screen.
 * History, Idle and ErrorResource all hide the progress view, while Balance leaves it as it is, so
 * a Balance arriving during loading keeps the spinner visible. The observer reads and writes
 * activity.binding and activity fields directly, so it depends on that binding being set up before
 * any state arrives.
 */
package app.credits.ui

import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrevo.R
import com.velrevo.presentation.views.activities.credits.CreditActivity
import app.credits.history.CreditsHistoryAdapter
import messages.ActivityDecor
import app.json.PriceFormatter
import app.state.CreditsState
import views.hide
import views.show

class CreditStateObserver(
    private val activity: CreditActivity
) : Observer<CreditsState> {
    override fun onChanged(value: CreditsState) {
        when (value) {
            CreditsState.Loading -> {
                val includeContainer: RelativeLayout = activity.binding.includeProgressCredit.pbOrderStatus
                includeContainer.show()
            }
            is CreditsState.Balance -> {
                activity.binding.txvCreditAvailable.text = PriceFormatter.format(value.available)
            }
            is CreditsState.History -> {
                val includeContainer: RelativeLayout = activity.binding.includeProgressCredit.pbOrderStatus
                includeContainer.hide()
                activity.binding.lnlContainerEmptyGlobal.hide()
                val listHistoryItems = value.creditsList
                // A new adapter is built for every History state, so the list is replaced as a
                // whole rather than updated in place.
                val adapter = CreditsHistoryAdapter()
                adapter.setItems(listHistoryItems)
                activity.binding.recyclerHistory.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                activity.binding.recyclerHistory.adapter = adapter
                activity.binding.recyclerHistory.isNestedScrollingEnabled = false
                // A repeat count of 2 plays the animation three times in all, and setMaxFrame
                // stops each pass at frame 20.
                activity.binding.animationView.repeatCount = 2
                activity.binding.animationView.setMaxFrame(20)
                activity.binding.animationView.playAnimation()
            }
            is CreditsState.Idle -> {
                val includeContainer: RelativeLayout = activity.binding.includeProgressCredit.pbOrderStatus
                includeContainer.hide()
                activity.binding.lnlContainerRecycler.hide()
                // The empty panel is shown only when isMinimumOrderReached is true. Otherwise both
                // the list and the empty panel stay hidden in this state.
                if (activity.isMinimumOrderReached) {
                    // minimumOrderCount is passed twice: once to pick the plural form and once to
                    // fill the format argument. For example, 1 picks the singular form and fills
                    // in 1.
                    activity.binding.containerGlobalEmpty.txvNumberOrderMinimum.text = activity.resources.getQuantityString(
                        R.plurals.credits_subtitle_complete_order,
                        activity.minimumOrderCount,
                        activity.minimumOrderCount
                    )
                    activity.binding.lnlContainerEmptyGlobal.show()
                } else {
                    activity.binding.lnlContainerEmptyGlobal.hide()
                }
            }
            is CreditsState.ErrorResource -> {
                val includeContainer: RelativeLayout = activity.binding.includeProgressCredit.pbOrderStatus
                includeContainer.hide()
                // The message text comes from the resource id carried by the state, and the screen
                // closes right after it is shown.
                ActivityDecor.showError(activity, activity.getString(value.resource))
                activity.finish()
            }
        }
    }
}
