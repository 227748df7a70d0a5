package app.di2

import com.velrevo.data.db.AppDatabase
import com.velrevo.data.db.dao.ProductOriginDataDao

/**
 * Factory run in a resolution scope; the database comes from that scope, so this DAO follows the
 * database's lifetime.
 */
internal object ProductOriginDataDaoProvider {
    // Resolves the database from the scope and exposes its DAO.
    val instance: org.koin.core.scope.Scope.(org.koin.core.parameter.ParametersHolder) -> ProductOriginDataDao = {
        (get(AppDatabase::class, null, null) as AppDatabase).productOriginDataDao()
    }
}
