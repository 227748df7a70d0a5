/*
 * Handles the go-to-other-store action on the not-coverage screen by disabling its buttons and
 * branching on the second view model's navigation state. An open action launches address selection
 * with the current store, deep link and flags. A close action reopens the address screen with the
 * same data. The screen is finished in every case, including any other state.
 */
package app.ui.address

import android.content.Intent
import app.rx.Consumer2
import app.state2.ScreenAction
import com.velrevo.presentation.models.DeepLink
import com.velrevo.presentation.views.activities.addresses.AddressActivity
import com.velrevo.presentation.views.activities.addresses.NotCoverageGoOtherStoreActivity
import com.velrevo.presentation.views.activities.addresses.SelectAddressActivity

class NotCoverageGoOtherStoreConsumer<T>(
    @JvmField val activity: NotCoverageGoOtherStoreActivity
) :
    Consumer2<T> {
    override fun accept(unit: T) {
        val viewModel = activity
        viewModel.setButtonsClickable(false)
        val screenAction = activity.secondViewModel.value.getNavigationState()
        if (screenAction == ScreenAction.ScreenOpenAction) {
            val b = activity

            val store = b.getCurrentStore()
            val deepLink = b.deepLink.value as DeepLink?
            val fromAddProductComponent = b.fromAddProductComponent.value as Boolean
            val intent = Intent(b, SelectAddressActivity::class.java)
            intent.putExtra("EXTRA_STORE", store)
            intent.putExtra("EXTRA_DEEP_LINK", deepLink)
            intent.putExtra("EXTRA_FROM_ADD_PRODUCT_COMPONENT", fromAddProductComponent)
            // Both origin flags are sent as false on this route.
            intent.putExtra("EXTRA_COME_FROM_STORE", false)
            intent.putExtra("EXTRA_COME_FROM_CHECKOUT", false)
            // SINGLE_TOP with CLEAR_TOP reuses an existing select-address activity in the task and
            // removes the activities above it, instead of stacking a new copy.
            intent.setFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
            b.startActivity(intent)
            b.finish()
        } else if (screenAction == ScreenAction.ScreenCloseAction) {
            val b = activity

            AddressActivity.startWithData(
                b, b.getCurrentStore(), b.deepLink.value as DeepLink?,
                b.fromAddProductComponent.value as Boolean
            )
            b.finish()
        }
        activity.finish()

    }
}
