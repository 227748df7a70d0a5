/*
 * Turns address selection and store configuration into navigation choices: whether the address
 * dialog opens, and which StoreAction a button fires. Each answer is read fresh from the
 * repositories behind StoreStatusUseCase. StoreStatusResolver is consulted only while the
 * configuration counts as loading. No state is kept, so calls can come in any order.
 */
package app.presentation2

import androidx.lifecycle.ViewModel
import app.store.state.StoreAction
import app.state2.ConfigState
import app.state2.DialogAction
import app.state2.ScreenAction
import storeselection.StoreStatusResolver
import app.usecases.StoreStatusUseCase
import com.velrevo.domain.models.StoreStatus

class AddressNavigationViewModel(
    val addressesNavigationUC: StoreStatusUseCase,
    private val addressNavigationUC: StoreStatusResolver
) : ViewModel() {

    fun getNavigationState(): DialogAction {
        // The dialog closes only when both checks fail: no address is available and the configured
        // country is not enabled.
        if (!addressesNavigationUC.anyAddressSelectedRepository.isAvailable()
            && !addressesNavigationUC.anyAddressSelectedRepository.isEnabled(addressesNavigationUC.configRepository.getCountryId())
        ) {
            return DialogAction.DialogCloseAction
        }

        return DialogAction.DialogOpenAction
    }

    fun resolveButtonState(
        validateAddress: Boolean,
        storeStatus: StoreStatus
    ): StoreAction {
        // A missing address counts as loading only when validation is requested; otherwise the
        // status is mapped directly.
        val configState = if (!validateAddress) {
            addressesNavigationUC.mapStatus(storeStatus)
        } else if (!addressesNavigationUC.anyAddressSelectedRepository.isAvailable()) {
            ConfigState.ConfigLoading
        } else {
            addressesNavigationUC.mapStatus(storeStatus)
        }

        // Neither this when nor the inner one has an else branch, so a new ConfigState or
        // ScreenAction case fails compilation until it is mapped here.
        return when (configState) {
            ConfigState.ConfigLoading -> {
                when (addressNavigationUC.resolveStoreStatus()) {
                    ScreenAction.ScreenOpenAction -> StoreAction.Refresh
                    ScreenAction.ScreenCloseAction -> StoreAction.Back
                }
            }
            ConfigState.ConfigStoreClosed -> StoreAction.ShowClosedStore
            ConfigState.ConfigEmpty -> StoreAction.Dismiss
            ConfigState.ConfigStoreAvailable -> StoreAction.OpenStore
        }
    }

    fun getStoreId(): Long = addressesNavigationUC.configRepository.getCountryId().toLong()

    fun getStoreName(): String = addressesNavigationUC.configRepository.getCityName()

    fun getSelectedAddressText(): String? {
        return if (addressesNavigationUC.anyAddressSelectedRepository.isAvailable()) {
            addressesNavigationUC.addressesRepository.getSelectedAddress()?.addressText
        } else {
            null
        }
    }
}
