/*
 * Builds a PrizesValidationRepositoryImpl for Koin from the CampaignGiftOrderApi and
 * StoreConfigPrefs instances resolved from the given scope. The API is passed first and the
 * preferences second.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.network.api2.CampaignGiftOrderApi
import app.prefs2.StoreConfigPrefs
import prize.repository.PrizesValidationRepositoryImpl

object OrderSummaryFactory : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        val api = p1.get<CampaignGiftOrderApi>(CampaignGiftOrderApi::class, null, null)
        val prefs = p1.get<StoreConfigPrefs>(StoreConfigPrefs::class, null, null)
        return PrizesValidationRepositoryImpl(api, prefs)
    }
}
