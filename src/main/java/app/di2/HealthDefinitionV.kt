/*
 * Koin factory that wraps the scope's CountryService in a new CountriesUseCase on each invocation;
 * the ParametersHolder goes unused.
 */
package app.di2

import app.usecases.CountriesUseCase
import app.contracts.CountryService
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HealthDefinitionV : Function2<Scope, ParametersHolder, CountriesUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): CountriesUseCase {
        return CountriesUseCase(scope.get<CountryService>())
    }
}
