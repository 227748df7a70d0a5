package app.di2

import app.parameters.ParametersHolder
import app.prizes.mapping.CampaignEntityMapper
import app.scope.Scope2

/**
 * Payment factory.
 */
internal object PaymentFactory : (Scope2, ParametersHolder) -> CampaignEntityMapper {

    /**
     * Despite the name, this returns a campaign entity mapper; scope and parameters are ignored.
     */
    override fun invoke(p1: Scope2, p2: ParametersHolder): CampaignEntityMapper {
        return CampaignEntityMapper()
    }
}
