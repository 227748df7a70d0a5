/*
 * Gathers the confirm-order screen's state into one order submission when a Unit signal arrives.
 * The chosen prize ids, the receiver details and the activity's city name are passed to
 * submitOrder on the checkout view model.
 */
package app.checkout.callbacks

import com.google.android.material.textfield.TextInputEditText
import com.velrevo.R
import com.velrevo.presentation.models.WhoReceive
import com.velrevo.presentation.views.activities.checkout.ConfirmOrderActivity
import io.reactivex.functions.Consumer as d_2

class ConfirmOrderSubmitter(
    private val activity: ConfirmOrderActivity,
) : d_2<Unit> {

    override fun accept(signal: Unit) {
        // An empty prize id list is sent as null, not as an empty list.
        val list = if (activity.prizesViewModel.state.prizeIds.isNotEmpty()) {
            activity.prizesViewModel.state.prizeIds
        } else {
            null
        }
        val whoReceive = WhoReceive(
            name = activity.commentViewModel.getReceiverName(),
            stageType = activity.commentViewModel.getStageType(),
            comment = if (activity.commentViewModel.whoReceive.whoReceiveRepository.getComment().isNotEmpty()) {
                activity.commentViewModel.whoReceive.whoReceiveRepository.getComment()
            } else {
                TextInputs.readText(
                    activity.findViewById<TextInputEditText>(R.id.tieAdditionalInstruction)!!,
                    "tieAdditionalInstruction",
                )
            },
            phone = activity.commentViewModel.whoReceive.whoReceiveRepository.getPhone(),
        )
        activity.checkoutViewModel.submitOrder(
            discountRedeemIds = list,
            cityName = activity.cityName,
            receive = whoReceive,
        )
    }
}
