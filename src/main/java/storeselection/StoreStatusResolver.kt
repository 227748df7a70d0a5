package storeselection

import app.state2.StoreAction
import app.contracts.AppConfigStore
import app.contracts.FeatureFlagChecker
import app.data.contracts.ChannelIdStore
import app.state2.ScreenAction

class StoreStatusResolver(
    private val userCitiesWithAddressesRepository: ChannelIdStore,
    private val anyAddressSelectedRepository: FeatureFlagChecker,
    private val configRepository: AppConfigStore
) {
    fun resolveStoreStatus(): ScreenAction {
        return when {
            configRepository.getCountryId().let { countryId ->
                !userCitiesWithAddressesRepository.getChannelIds().contains(countryId.toLong()) && !anyAddressSelectedRepository.isEnabled(
                    countryId
                )
            } -> ScreenAction.ScreenCloseAction
            else -> ScreenAction.ScreenOpenAction
        }
    }

    /**
     * Where a flow that needs an address goes: a new address when the user has none in this
     * country, none when one is selected, else the list of saved addresses.
     */
    fun getAddressation(): StoreAction {
        val countryId = configRepository.getCountryId()
        return when {
            !userCitiesWithAddressesRepository.getChannelIds().contains(countryId.toLong()) -> StoreAction.SubmitAction
            anyAddressSelectedRepository.isEnabled(countryId) -> StoreAction.ResetAction
            else -> StoreAction.CancelAction
        }
    }
}
