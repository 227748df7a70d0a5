package app.di2

import app.di2.core.ParametersHolder
import app.di2.core.Scope2
import com.velrevo.data.db.AppDatabase
import com.velrevo.data.db.dao.CountryDao

/**
 * Resolves the country DAO from the AppDatabase registered in the given scope.
 */
object CountryDaoLambda : (Scope2, ParametersHolder) -> CountryDao {
    override operator fun invoke(
        scope: Scope2,
        parameters: ParametersHolder
    ) = scope.get<AppDatabase>().countryDao()
}
