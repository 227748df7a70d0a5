/*
 * Koin definition that builds a CartBannerValidator from four dependencies resolved from the
 * calling scope; the parameters holder is ignored.
 */
package app.di2

import app.contracts.StoreSessionStore
import campaign.prize.CampaignRepository
import app.cartvalidation.CartBannerValidator
import cartdata.CartSummaryDao
import app.data.repository.CartSummary
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CartFactoryDefinition : Function2<Scope, ParametersHolder, CartBannerValidator> {
    /**
     * Argument order must match the CartBannerValidator constructor, and each get fails if its
     * type has no definition in the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CartBannerValidator = CartBannerValidator(
        scope.get<CartSummary>(),
        scope.get<CartSummaryDao>(),
        scope.get<StoreSessionStore>(),
        scope.get<CampaignRepository>()
    )
}
