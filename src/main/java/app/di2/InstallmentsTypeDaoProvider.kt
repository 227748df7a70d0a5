package app.di2

import com.velrevo.data.db.AppDatabase
import com.velrevo.data.db.dao.InstallmentsTypeDao

/**
 * Factory run in a resolution scope; the DAO is taken from the database resolved there.
 */
internal object InstallmentsTypeDaoProvider {
    // Resolves the database from the scope and exposes its DAO.
    val instance: org.koin.core.scope.Scope.(org.koin.core.parameter.ParametersHolder) -> InstallmentsTypeDao = {
        (get(AppDatabase::class, null, null) as AppDatabase).installmentsTypeDao()
    }
}
