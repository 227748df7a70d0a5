/*
 * Koin definition that builds ProductCampaignLocalDataSource around the productsCampaignsDao
 * resolved from the scope, ignoring the definition parameters.
 */
package app.di2

import app.campaigns.prize.ProductCampaignLocalDataSource
import org.koin.core.scope.Scope as Scope2
import org.koin.core.parameter.ParametersHolder

val ProductCampaignLocalDataSourceDefinition : Scope2.(ParametersHolder) -> ProductCampaignLocalDataSource = {
            ProductCampaignLocalDataSource(productsCampaignsDao = get())
        }
