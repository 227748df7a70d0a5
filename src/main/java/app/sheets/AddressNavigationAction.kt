/*
 * Runs the "enter another address" choice of the address error sheet. It reads the navigation
 * state from the sheet's injected view model, opens one of two address screens for the store, and
 * then closes the sheet.
 */
package app.sheets

import app.state2.ScreenAction
import com.velrevo.presentation.models.Store
import com.velrevo.presentation.views.activities.addresses.AddressActivity
import com.velrevo.presentation.views.activities.addresses.SelectAddressActivity

class AddressNavigationAction(
    private val dialog: AddressErrorDialog,
    private val store: Store
) : () -> Unit {

    /**
     * ScreenOpenAction opens address selection with false as the third argument, and
     * ScreenCloseAction opens the address screen. Any other state does nothing, and the sheet
     * stays open.
     */
    override fun invoke() = when (dialog.userRepository.getNavigationState()) {
        ScreenAction.ScreenOpenAction -> {
            val context = dialog.context
            SelectAddressActivity.startWithStore(context, store, false)
            dialog.dismiss()
        }
        ScreenAction.ScreenCloseAction -> {
            val context = dialog.context
            AddressActivity.startWithStore(context, store)
            dialog.dismiss()
        }
        else -> Unit
    }
}
