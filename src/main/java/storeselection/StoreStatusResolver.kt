package storeselection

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
}
