/*
 * Creates a CampaignStyleRepository whose single dependency, CampaignStyleApi, is resolved
 * unqualified from the Koin scope passed into invoke.
 */
package app.di2

import app.data.repository.CampaignStyleRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.network.api2.CampaignStyleApi

object ShippingFactory : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        return CampaignStyleRepository(p1.get(CampaignStyleApi::class, null, null))
    }
}
