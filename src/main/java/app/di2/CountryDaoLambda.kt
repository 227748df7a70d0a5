/*
 * Koin definition function that resolves AppDatabase from the scope and returns its country DAO,
 * ignoring the parameters.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import com.velrevo.data.db.AppDatabase
import com.velrevo.data.db.dao.CountryDao

object CountryDaoLambda : (Scope2, ParametersHolder) -> CountryDao {
    override operator fun invoke(
        scope: Scope2,
        parameters: ParametersHolder
    ) = scope.get<AppDatabase>().countryDao()
}
