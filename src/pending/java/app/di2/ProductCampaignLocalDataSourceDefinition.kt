package app.di2

import app.campaigns.prize.ProductCampaignLocalDataSource
import app.di.Scope2
import app.di.parameters.ParametersHolder

/**
 * The DAO must be bound in the same scope before this definition is invoked.
 */
val ProductCampaignLocalDataSourceDefinition : Scope2.(ParametersHolder) -> ProductCampaignLocalDataSource = {
            ProductCampaignLocalDataSource(productsCampaignsDao = get())
        }
