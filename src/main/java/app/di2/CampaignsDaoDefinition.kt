/*
 * Koin definition that resolves AppDatabase from the calling scope and returns its campaigns DAO,
 * typed only as Any.
 */
package app.di2

import com.velrevo.data.db.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CampaignsDaoDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val database = scope.get<AppDatabase>()
        return database.campaignsDao()
    }
}
