/*
 * Reacts to results from the receiver sheet for one option at one adapter position. Idle with no
 * stored information unmarks the option, writes it back to the adapter, and restores the adapter's
 * previous selection or falls back to position 0. It then clears the receiver info and stores that
 * index. WhoReceiveData stores the entered name and phone on the option and in commentViewModel,
 * then marks the someone option as selected. Every state, handled or not, ends by tracking the
 * order summary screen.
 */
package app.checkout.callbacks

import androidx.lifecycle.Observer
import app.state.ReceiverState
import com.velrevo.presentation.models.OptionObmeRo
import com.velrevo.presentation.views.activities.checkout.ConfirmOrderActivity

class ObmeRoObserver(
    private val activity: ConfirmOrderActivity,
    private val option: OptionObmeRo,
    private val position: Int
) : Observer<ReceiverState> {

    override fun onChanged(state: ReceiverState) {
        if (state is ReceiverState.Idle) {
            // Only an option that never received data is reset; an option that already has
            // information keeps its state when the sheet goes idle.
            if (option.information == null) {
                option.isChecked = false
                option.information = null
                if (activity.obmeRoAdapter != null) {
                    activity.obmeRoAdapter!!.replaceOption(position, option)
                }
                // -1 when the adapter is null or nothing is checked; that -1 is also what gets
                // stored as the receiver position below.
                val currentIndex = activity.obmeRoAdapter?.checkedPosition ?: -1
                if (currentIndex != -1) {
                    activity.obmeRoAdapter?.selectOption(currentIndex)
                    val newSelectedOption = activity.obmeRoAdapter?.getOption(currentIndex)
                    activity.commentViewModel.setObmeRoId(newSelectedOption?.id.toString())
                } else {
                    // Falls back to the first option so something stays selected after the reset.
                    activity.obmeRoAdapter?.selectOption(0)
                }
                activity.commentViewModel.setReceiverInfo("", "")
                activity.commentViewModel.setReceiverPosition(currentIndex)
            }
        } else if (state is ReceiverState.WhoReceiveData) {
            activity.sessionViewModel.value.trackReceivedBy(null, null)
            // The third argument marks the information as set; the phone is passed on as given.
            option.information = OptionObmeRo.InformationObmeRo(
                state.name,
                state.phone,
                true
            )
            activity.commentViewModel.setReceiverInfo(state.name, state.phone)
            activity.obmeRoAdapter?.replaceOption(position, option)
            activity.obmeRoAdapter?.selectSomeoneOption()
        }
        // Runs for every state, including those not handled above.
        activity.trackerManager.value.trackScreen("checkout/order_summary")
    }
}
