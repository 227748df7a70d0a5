/*
 * Handles the continue action on the leave-comment screen by disabling its buttons and then
 * routing by store and navigation state. With no current store it goes to the other-store flow.
 * Otherwise an open action does the same, and a close action reopens the address screen with the
 * store, deep link and add-product flag before finishing. Any other navigation state leaves the
 * screen open with its buttons disabled.
 */
package app.ui.address

import app.rx.Consumer2
import app.state2.ScreenAction
import com.velrevo.presentation.models.DeepLink
import com.velrevo.presentation.views.activities.addresses.AddressActivity
import com.velrevo.presentation.views.activities.addresses.NotCoverageLeaveCommentActivity

class LeaveCommentContinueConsumer<T>(
    @JvmField val activity: NotCoverageLeaveCommentActivity
) :
    Consumer2<T> {
    override fun accept(unit: T) {
        val b = activity
        b.setButtonsClickable(false)

        if (activity.getCurrentStore() == null) {
            NotCoverageLeaveCommentActivity.goToOtherStore(activity)
        } else {
            val screenAction = activity.navigationViewModel.value.getNavigationState()
            if (screenAction == ScreenAction.ScreenOpenAction) {
                NotCoverageLeaveCommentActivity.goToOtherStore(activity)
            } else if (screenAction == ScreenAction.ScreenCloseAction) {
                val b = activity

                AddressActivity.startWithData(
                    b, b.getCurrentStore(), b.deepLink.value as DeepLink?,
                    b.fromAddProductComponent.value as Boolean
                )
                b.finish()
            }
        }
    }
}
