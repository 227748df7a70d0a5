/*
 * Builds CartBannerInteractor for Koin by resolving its four collaborators first and then passing
 * them positionally.
 */
package app.di2

import app.data.repository.CartSummary
import cartdata.CartSummaryDao
import app.contracts.StoreSessionStore
import app.cart.CartBannerInteractor
import campaign.prize.CampaignRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CheckoutDefinitionX : Function2<Scope, ParametersHolder, CartBannerInteractor> {
    override fun invoke(scope: Scope, params: ParametersHolder): CartBannerInteractor {
        val cartSummary: CartSummary = scope.get<CartSummary>()
        val cartSummaryDao: CartSummaryDao = scope.get<CartSummaryDao>()
        val storeSessionStore: StoreSessionStore = scope.get<StoreSessionStore>()
        val campaignRepository: CampaignRepository = scope.get<CampaignRepository>()
        // The constructor takes the store session second and the DAO third, unlike the lookup
        // order above, so keep this positional list in step with the constructor signature.
        return CartBannerInteractor(
            cartSummary,
            storeSessionStore,
            cartSummaryDao,
            campaignRepository
        )
    }
}
