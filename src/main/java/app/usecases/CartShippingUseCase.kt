package app.usecases

import stores2.CartModalityRepository
import app.contracts.ReferralDataModel
import cartdata.CartEntityDao
import cartdata.CartSummaryDao

class CartShippingUseCase(private val volumetricWeightRepository: ReferralDataModel,
                          val cartModalityRepository: CartModalityRepository,
                          val cartQueryRepository: CartSummaryDao,
                          val cartRepository: CartEntityDao) {
    
    /**
     * The minimum comes from regionId and the maximum from zoneId of the referral data model.
     */
    val volumetricWeightMin: Long
        get() = volumetricWeightRepository.getRegionId()
    
    val volumetricWeightMax: Long
        get() = volumetricWeightRepository.getZoneId()

    /**
     * Called on the io context after the user changes store (StoreChangeViewModel). The tree holds
     * no endpoint, repository or preference for a store's volumetric weight, so nothing is fetched
     * here: the limits stay those that [volumetricWeightMin] and [volumetricWeightMax] read live
     * from the repository on each access.
     */
    @Suppress("UNUSED_PARAMETER", "RedundantSuspendModifier")
    suspend fun fetchApplyVolumetricWeight(storeId: String) = Unit
}
