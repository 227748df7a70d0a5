/*
 * Translates a store status into the config state shown for it.
 */
package app.usecases

import app.contracts.FeatureFlagChecker as AnyAddressSelectedChecker
import app.contracts.CheckoutAddressService as CheckoutAddressProvider
import app.contracts.AppConfigStore as ConfigRepository
import app.user.data.UserRepository
import app.state2.ConfigState
import com.velrevo.domain.models.StoreStatus

class StoreStatusUseCase(
    val addressesRepository: CheckoutAddressProvider,
    val anyAddressSelectedRepository: AnyAddressSelectedChecker,
    val configRepository: ConfigRepository,
    val userRepository: UserRepository
) {
    /**
     * The when has no else branch, so a new StoreStatus value must be mapped here before this
     * compiles.
     */
    fun mapStatus(status: StoreStatus): ConfigState =
        when (status) {
            StoreStatus.CLOSED -> ConfigState.ConfigStoreClosed
            StoreStatus.AVAILABLE -> ConfigState.ConfigStoreAvailable
            // An unavailable store maps to the empty state, not to a state of its own.
            StoreStatus.UNAVAILABLE -> ConfigState.ConfigEmpty
        }
}
