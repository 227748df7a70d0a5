/*
 * Groups four collaborators (cart summary, store session, cart queries and campaigns) as public
 * read-only properties, with no logic of its own.
 */
package app.cart

import app.contracts.StoreSessionStore
import app.data.repository.CartSummary
import campaign.prize.CampaignRepository
import cartdata.CartSummaryDao

class CartBannerInteractor(
        val cartBannerRepository: CartSummary,
        val storeRepository: StoreSessionStore,
        val cartQueryRepository: CartSummaryDao,
        val campaignRepository: CampaignRepository,
)
