/*
 * Builds CityRepository from the city API and the config preferences, both resolved by type from
 * the scope.
 */
package app.di2

import app.data.repository.CityRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object GeneratorDefinitionN0 : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        return CityRepository(
            cityApi = p1.get(),
            configPreferences = p1.get(),
        )
    }
}
