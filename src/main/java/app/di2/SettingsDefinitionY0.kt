/*
 * Resolves the three collaborators of SponsoredProductsUseCase from the Koin scope and passes them
 * positionally to its constructor.
 */
package app.di2

import app.contracts.SponsoredProductsService
import app.contracts.AuthTokenStore
import app.contracts.CampaignStyleService
import app.usecases.SponsoredProductsUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SettingsDefinitionY0 : Function2<Scope, ParametersHolder, SponsoredProductsUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): SponsoredProductsUseCase {
        val sponsoredProductsService: SponsoredProductsService = scope.get<SponsoredProductsService>()
        val campaignStyleService: CampaignStyleService = scope.get<CampaignStyleService>()
        val authTokenStore: AuthTokenStore = scope.get<AuthTokenStore>()
        // The constructor order is service, token store, then style service, which differs from
        // the lookup order above; keep the positional list matched to the constructor when adding
        // arguments.
        return SponsoredProductsUseCase(
            sponsoredProductsService,
            authTokenStore,
            campaignStyleService
        )
    }
}
