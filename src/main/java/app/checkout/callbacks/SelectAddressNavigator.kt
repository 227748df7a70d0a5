/*
 * Sends an open-shipping event, then opens the address selection screen from order confirmation.
 * It passes the store identification data and flags marking the launch as coming from the store
 * and checkout, not from the add-product component, with no deep link.
 */
package app.checkout.callbacks

import android.content.Intent
import android.os.Parcelable
import com.velrevo.presentation.views.activities.addresses.SelectAddressActivity
import com.velrevo.presentation.views.activities.checkout.ConfirmOrderActivity
import kotlin.Unit
import io.reactivex.functions.Consumer

class SelectAddressNavigator<T>(
    val activity: ConfirmOrderActivity
) : Consumer<Unit> {
    override fun accept(onDeleteAddAddressClick: Unit) {
        activity.summaryUseCase.sendOpenShippingIdentityActionEvent()
        val storeIdentificationData = activity.checkoutViewModel.getStoreIdentificationData()
        with(
            Intent(
                activity,
                SelectAddressActivity::class.java
            )
        ) {
            putExtra(
                "EXTRA_STORE",
                storeIdentificationData
            )
            // The cast to Parcelable? selects the Parcelable overload of putExtra, so the extra is
            // stored with a null value.
            putExtra("EXTRA_DEEP_LINK", null as Parcelable?)
            putExtra(
                "EXTRA_FROM_ADD_PRODUCT_COMPONENT",
                false
            )
            putExtra("EXTRA_COME_FROM_STORE", true)
            putExtra("EXTRA_COME_FROM_CHECKOUT", true)
            // CLEAR_TOP with SINGLE_TOP reuses an address screen already in the task and closes
            // the activities above it, instead of stacking a new one.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            activity.startActivity(this)
        }
    }
}
