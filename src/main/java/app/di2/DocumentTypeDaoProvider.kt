/*
 * Koin definition that resolves AppDatabase from the scope and returns its documentTypeDao(), with
 * the result declared only as Any.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import com.velrevo.data.db.AppDatabase

internal object DocumentTypeDaoProvider : (Scope2, ParametersHolder) -> Any {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        return p1.get<AppDatabase>(AppDatabase::class, null, null).run {
            documentTypeDao()
        }
    }
}
