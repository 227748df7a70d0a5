/*
 * Callback that closes the confirm-order activity and the activities below it in the task,
 * ignoring its Int argument.
 */
package app.checkout.callbacks

import com.velrevo.presentation.views.activities.checkout.ConfirmOrderActivity

class FinishAffinityAction(private val activity: ConfirmOrderActivity): (Int) -> Unit {
    override fun invoke(value: Int) {
        activity.finishAffinity()
    }

}
