/*
 * Koin definition that looks up the AppDatabase in the resolving scope and returns its channels
 * DAO, typed only as Any to callers.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import com.velrevo.data.db.AppDatabase

/** Resolves the channels DAO from the [AppDatabase]. */
object ChannelsDaoProvider : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(scope: Scope2, params: ParametersHolder): Any {
        return scope.get<AppDatabase>(AppDatabase::class, null, null).channelsDao()
    }
}
