/*
 * Supplies the products-campaigns DAO from the AppDatabase in scope, typed only as Any.
 */
package app.di2

import org.koin.core.scope.Scope as Scope2
import com.velrevo.data.db.AppDatabase

class ProductsCampaignsDaoProvider : Provider<Any> {
    override fun Scope2.provide() = get<AppDatabase>().productsCampaignsDao()
}
