/*
 * Builds the ConfigRepository from seven collaborators, each resolved from the Koin scope by type
 * with no qualifier. They are the shopping list, prizes campaign, cart modality, auth token,
 * campaign, store session and cart summary stores.
 */
package app.di2

import app.contracts.AuthTokenStore
import app.contracts.StoreSessionStore
import app.data.repository.CartSummary
import campaign.prize.CampaignRepository
import campaign.prize.JalvoDexLocalRepository as PrizesCampaignLocalRepository
import campaign.prize.ShoppingListStore
import jalvodex.ConfigRepository
import kotlin.jvm.internal.Lambda
import stores2.CartModalityRepository

object OrderHistoryDefinition : Lambda<ConfigRepository>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ConfigRepository> {
    /**
     * PrizesCampaignLocalRepository is an import alias, so that lookup targets
     * campaign.prize.JalvoDexLocalRepository. Construction fails if any of the seven types has no
     * definition.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): ConfigRepository = ConfigRepository(
        scope.get(ShoppingListStore::class, null, null) as ShoppingListStore,
        scope.get(PrizesCampaignLocalRepository::class, null, null) as PrizesCampaignLocalRepository,
        scope.get(CartModalityRepository::class, null, null) as CartModalityRepository,
        scope.get(AuthTokenStore::class, null, null) as AuthTokenStore,
        scope.get(CampaignRepository::class, null, null) as CampaignRepository,
        scope.get(StoreSessionStore::class, null, null) as StoreSessionStore,
        scope.get(CartSummary::class, null, null) as CartSummary
    )
}
