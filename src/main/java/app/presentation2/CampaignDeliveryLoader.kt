/*
 * Works out off the main thread which cart banner to show, then publishes it. Inside the IO
 * context, the cart use case's repositories give a condition code, the amount still missing for it
 * and the delivery discount flag, returned as a Triple. A second IO switch reads whether the cart
 * quantity is reached. Both results are set on the view model's LiveData with value, which needs
 * the main thread, so the calling coroutine must run there.
 */
package app.presentation2

import com.velrevo.domain.models.jalvoDex.CampaignType
import com.velrevo.domain.models.jalvoDex.PrizeType
import kotlinx.coroutines.withContext

class CampaignDeliveryLoader(private val viewModel: CartBannerViewModel) {

    suspend fun load() {
        val data = withContext(viewModel.coroutineContextProviders.ioContext()) {
            with(viewModel.cartBannerUC) {
                val cartTotal = cartQueryRepository.getTotalWeight()
                // Banner condition code, the amount still missing for it, and the delivery discount flag
                val conditionType = when {
                    // Branches are checked in order and the first match wins. For example, a
                    // pickup store whose quantity is reached yields 0 before any campaign or
                    // cart-item check.
                    !isCartQuantityReached() -> 1
                    storeRepository.isPickup() -> 0
                    campaignRepository.hasCampaign(CampaignType.GENERAL.type, PrizeType.FREE_DELIVERY.type, storeRepository.getStoreId().toString()) -> 0
                    !cartBannerRepository.hasCartItems() -> 0
                    storeRepository.getFreeDeliveryFirstOrder() && cartBannerRepository.getFirstOrderCount() == 0 -> 4
                    // Code 2 needs all three conditions: delivery type other than NEXT_ORDER, no
                    // remaining free deliveries, and a cart total below the free-delivery minimum.
                    cartBannerRepository.getDeliveryType() != "NEXT_ORDER" && cartBannerRepository.getRemainingFreeDeliveries() <= 0 && !(cartTotal >= cartBannerRepository.getMinimumOrderAmountFreeDelivery()) -> 2
                    else -> 3
                }
                val difference = when (conditionType) {
                    // Example: store balance 50.0 and cart total 30.0 leave 20.0 missing. Codes 0,
                    // 3 and 4 carry 0.0.
                    1 -> cartBannerRepository.getStoreBalance() - cartTotal
                    2 -> cartBannerRepository.getMinimumOrderAmountFreeDelivery() - cartTotal
                    else -> 0.0
                }
                val hasDiscount = cartBannerRepository.hasDiscountDomicile()
                Triple(conditionType, difference, hasDiscount)
            }
        }
        // isCartQuantityReached is called again here, apart from the check inside the condition.
        val minimumOrderAmount = withContext(viewModel.coroutineContextProviders.ioContext()) {
            viewModel.cartBannerUC.isCartQuantityReached()
        }
        viewModel.cartBannerLiveData.value = data
        viewModel.minimumOrderAmountLiveData.value = minimumOrderAmount
    }
}
