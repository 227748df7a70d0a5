/*
 * Koin definition that creates a new CampaignEntityMapper each time it is invoked.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import app.prizes.mapping.CampaignEntityMapper
import org.koin.core.scope.Scope as Scope2

/**
 * Payment factory.
 */
internal object PaymentFactory : (Scope2, ParametersHolder) -> CampaignEntityMapper {

    /**
     * Scope and parameters go unused.
     */
    override fun invoke(p1: Scope2, p2: ParametersHolder): CampaignEntityMapper {
        return CampaignEntityMapper()
    }
}
