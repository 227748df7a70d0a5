/*
 * Koin definition that assembles a CartUseCase from cart DAOs, the user session, the checkout
 * address service, the store session and the prize and campaign repositories, all resolved from
 * the calling scope.
 */
package app.di2

import app.contracts.CheckoutAddressService
import app.contracts.StoreSessionStore
import app.data.contracts.UserSession
import campaign.prize.CampaignRepository
import campaign.prize.PrizeRepository
import app.cartvalidation.CartUseCase
import cartdata.CartEntityDao
import cartdata.CartSummaryDao
import com.velrevo.domain.models.products.ProductDomainMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProductFactoryDefinition : Function2<Scope, ParametersHolder, CartUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CartUseCase = CartUseCase(
        scope.get<CartEntityDao>(),
        scope.get<CartSummaryDao>(),
        scope.get<UserSession>(),
        scope.get<CheckoutAddressService>(),
        ProductMapperRef(
            scope.get<ProductDomainMapper>()
        ),
        scope.get<StoreSessionStore>(),
        scope.get<PrizeRepository>(),
        scope.get<CampaignRepository>()
    )
}
