/*
 * Exposes the screen action to navigate to, computed synchronously by the store status resolver on
 * each call.
 */
package app.addresses

import androidx.lifecycle.ViewModel
import app.state2.ScreenAction
import storeselection.StoreStatusResolver

class AddressNavigationViewModel(private val addressNavigationUC: StoreStatusResolver) : ViewModel() {

    fun getNavigationState(): ScreenAction {
        return addressNavigationUC.resolveStoreStatus()
    }
}
