/*
 * Koin definition that resolves the AppDatabase from the given scope and returns the cart DAO it
 * exposes; parameters are not read.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import com.velrevo.data.db.AppDatabase
import com.velrevo.data.db.dao.CartDao

internal object CartDaoProvider : (Scope2, ParametersHolder) -> CartDao {
    override fun invoke(p1: Scope2, p2: ParametersHolder): CartDao {
        return p1.get<AppDatabase>(AppDatabase::class, null, null).run {
            cartDao()
        }
    }
}
