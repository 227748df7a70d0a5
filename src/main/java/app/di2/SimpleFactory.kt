/*
 * Koin definition function that returns a new CountryListAdapter on every call and uses neither
 * the scope nor the parameters.
 */
package app.di2

import app.countries.CountryListAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

/*
** Located on package 'app.di2'
*/
object SimpleFactory : Function2<Scope2, ParametersHolder, CountryListAdapter> {
    override operator fun invoke(scope: Scope2, parameters: ParametersHolder): CountryListAdapter {
        return CountryListAdapter()
    }
}
