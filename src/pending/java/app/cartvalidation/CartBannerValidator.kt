package app.cartvalidation

import app.contracts.StoreSessionStore
import app.data.repository.CartSummary
import campaign.prize.CampaignRepository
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
        val totalProductWeightQuantity = cartQueryRepository.getTotalWeight()
        return totalProductWeightQuantity >= cartBannerRepository.getStoreBalance()
    }

    /**
     * The free-delivery banner for the cart as stored: a state code (0 hidden, 1 minimum order not
     * reached, 2 amount left for free delivery, 3 free delivery reached, 4 free delivery on the
     * first order), the amount still missing and whether the delivery discount line shows. An
     * empty cart, or a store without a free-delivery amount (negative), hides the banner.
     */
    fun getBannerState(): Triple<Int, Double, Boolean> {
        val total = cartQueryRepository.getTotal()
        val minimumOrder = cartBannerRepository.getStoreBalance().toDouble()
        val freeDeliveryFrom = cartBannerRepository.getMinimumOrderAmountFreeDelivery()
        return when {
            cartQueryRepository.getCount() == 0 -> Triple(0, 0.0, false)
            total < minimumOrder -> Triple(1, minimumOrder - total, false)
            storeRepository.getFreeDeliveryFirstOrder() -> Triple(4, 0.0, false)
            freeDeliveryFrom < 0 -> Triple(0, 0.0, false)
            total >= freeDeliveryFrom -> Triple(3, 0.0, false)
            else -> Triple(2, freeDeliveryFrom - total, true)
        }
    }

    /** True when the cart is not empty and its total reaches the store's minimum order. */
    fun isMinimumOrderReached(): Boolean =
        cartQueryRepository.getCount() > 0 &&
            cartQueryRepository.getTotal() >= cartBannerRepository.getStoreBalance()
}
