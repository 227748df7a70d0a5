/*
 * Koin-shaped definition that returns a new CountryApi on each call, ignoring scope and
 * parameters; the companion holds one shared factory.
 */
package app.di2

import app.credits.CountryApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CountryApiFactory : Function2<Scope, ParametersHolder, CountryApi> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CountryApi {
        return CountryApi()
    }

    companion object {
        val instance = CountryApiFactory()
    }
}
