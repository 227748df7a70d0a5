package app.cartvalidation

import app.contracts.StoreSessionStore
import app.data.repository.CartSummary
import campaigns.CampaignRepository
import cartdata.CartSummaryDao

/**
 * Checks the cart against the store balance to decide banner state.
 */
class CartBannerValidator(
    private val cartBannerRepository: CartSummary,
    private val cartQueryRepository: CartSummaryDao,
    private val storeRepository: StoreSessionStore,
    private val campaignRepository: CampaignRepository
) {
    /**
     * True once total cart weight is at or above the store balance; equality counts as reached.
     */
    fun isCartQuantityReached(): Boolean {
        val totalProductWeightQuantity = cartQueryRepository.totalWeight
        return totalProductWeightQuantity >= cartBannerRepository.storeBalance
    }
}
