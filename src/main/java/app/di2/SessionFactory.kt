/*
 * Builds a PrizeConfirmationRepositoryImpl from the PrizeSamplingApi and StoreConfigPrefs
 * instances resolved from the Koin scope. The API is passed first and the preferences second.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.network.api2.PrizeSamplingApi
import app.prefs2.StoreConfigPrefs
import prize.repository.PrizeConfirmationRepositoryImpl

object SessionFactory : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        val api: PrizeSamplingApi = p1.get(PrizeSamplingApi::class, null, null)
        val prefs: StoreConfigPrefs = p1.get(StoreConfigPrefs::class, null, null)
        return PrizeConfirmationRepositoryImpl(api, prefs)
    }
}
