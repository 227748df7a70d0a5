/*
 * Builds PseCheckoutRepository from the PseBanksRepository and AvailabilityChecker in the Koin
 * scope, passed positionally in that order; the ParametersHolder is never read.
 */
package app.di2

import app.store.repository.AvailabilityChecker
import pse2.PseCheckoutRepository
import pse.PseBanksRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OrderDefinitionV2 : Function2<Scope, ParametersHolder, PseCheckoutRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): PseCheckoutRepository {
        return PseCheckoutRepository(scope.get<PseBanksRepository>(), scope.get<AvailabilityChecker>())
    }
}
