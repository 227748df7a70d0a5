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
}
