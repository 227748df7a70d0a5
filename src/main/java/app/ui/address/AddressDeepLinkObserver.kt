/*
 * Reacts to each store state emitted to an address screen by gathering that screen's address and
 * save-store view models, its add-product flag and its deep link, then passing them all to the
 * state's own action routine along with a false flag.
 */
package app.ui.address

import androidx.lifecycle.Observer
import app.presentation2.SaveStoreViewModel
import app.util2.BundleBuilder
import com.velrevo.presentation.models.DeepLink
import com.velrevo.presentation.views.activities.addresses.AddressActivity
import misavo.StoreState

class AddressDeepLinkObserver<T>(@JvmField val activity: AddressActivity) :
    Observer<T> {
    override fun onChanged(event: T) {
        // The unchecked cast throws ClassCastException if anything other than a StoreState is
        // emitted.
        val storeState = event as StoreState
        val addressViewModel = activity.addressViewModel
        val fromAddProductComponent = activity.fromAddProductComponent()
        val saveStoreViewModel: SaveStoreViewModel = activity.saveStoreViewModel
        // Falls back to an empty deep link when the intent carries none
        val deepLink = activity.intent.extras?.getParcelable<DeepLink>("EXTRA_DEEP_LINK") ?: DeepLink()

        with(BundleBuilder) { storeState.doActions(
            activity,
            addressViewModel,
            fromAddProductComponent,
            saveStoreViewModel,
            deepLink,
            false
        ) }
    }
}
