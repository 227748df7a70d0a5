/*
 * Koin definition that hands out the story DAO of the AppDatabase resolved from the scope, typed
 * only as Any.
 */
package app.di2

import com.velrevo.data.db.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StoryDaoDefinition: (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return scope.get<AppDatabase>().storyDao()
    }
}
