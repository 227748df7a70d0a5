/*
 * Answers whether the cart's total weight has reached the store balance, reading both numbers
 * fresh from the two repositories on each call.
 */
package app.cartvalidation

import app.contracts.StoreSessionStore
import app.data.repository.CartSummary
import campaign.prize.CampaignRepository
import cartdata.CartSummaryDao

class CartBannerValidator(
    val cartBannerRepository: CartSummary,
    val cartQueryRepository: CartSummaryDao,
    val storeRepository: StoreSessionStore,
    val campaignRepository: CampaignRepository
) {
    fun isCartQuantityReached(): Boolean {
        val totalProductWeightQuantity = cartQueryRepository.getTotalWeight()
        // Equality counts as reached: a total weight of 10 against a balance of 10 returns true.
        return totalProductWeightQuantity >= cartBannerRepository.getStoreBalance()
    }
}
