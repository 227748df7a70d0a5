/*
 * Builds a CartProductsRepository for Koin from the scope-resolved CartDao and StoreConfigPrefs
 * plus two adapters. CartApiAdapter wraps the resolved CartApi, and CartStorageAdapter wraps the
 * resolved CartMapper.
 */
package app.di2

import app.network.api2.CartApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.prefs2.StoreConfigPrefs
import cart2.CartProductsRepository
import com.velrevo.data.db.dao.CartDao
import coupon.mapping.CartMapper

object CartFactory : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        val dao: CartDao = p1.get(CartDao::class, null, null)
        val prefs: StoreConfigPrefs = p1.get(StoreConfigPrefs::class, null, null)
        val api: CartApi = p1.get(CartApi::class, null, null)
        val apiAdapter = CartApiAdapter(api)
        val mapper: CartMapper = p1.get(CartMapper::class, null, null)
        val storageAdapter = CartStorageAdapter(mapper)
        // The constructor takes the DAO, the preferences, the API adapter and then the storage
        // adapter, in that order.
        return CartProductsRepository(dao, prefs, apiAdapter, storageAdapter)
    }
}
