/*
 * Assembles a CountryRepository from five scope-resolved dependencies. The CountriesApi, UserPrefs
 * and CountryDao go straight into the constructor. CountryApi and DefaultHelper are each wrapped
 * in a function object first, and those wrappers fill the last two constructor slots.
 */
package app.di2

import app.credits.CountryApi
import app.credits.DefaultHelper
import app.data.repository.CountryRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.network.api2.CountriesApi
import app.prefs2.UserPrefs
import com.velrevo.data.db.dao.CountryDao

object CountryFactory : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        val api: CountriesApi = p1.get(CountriesApi::class, null, null)
        val prefs: UserPrefs = p1.get(UserPrefs::class, null, null)
        val dao: CountryDao = p1.get(CountryDao::class, null, null)
        val countryApi: CountryApi = p1.get(CountryApi::class, null, null)
        // The repository reaches CountryApi only through this wrapper, which it receives as its
        // fourth argument.
        val countryAdapter = CountryEntityMapperFunction(countryApi)
        val default: DefaultHelper = p1.get(DefaultHelper::class, null, null)
        val docAdapter = CountryEntityMapperReference(default)
        return CountryRepository(api, prefs, dao, countryAdapter, docAdapter)
    }
}
