/*
 * Koin definition that builds a CartWriter from the CartDao and StoreConfigPrefs resolved in the
 * given scope, passing the prefs first and the DAO second.
 */
package app.di2

import cart2.CartWriter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.prefs2.StoreConfigPrefs
import com.velrevo.data.db.dao.CartDao

internal object CartRepositoryDefinition : (Scope2, ParametersHolder) -> CartWriter {
    override fun invoke(p1: Scope2, p2: ParametersHolder): CartWriter {
        // Each lookup throws in Koin when no definition for that type is reachable from this
        // scope, so CartDao and StoreConfigPrefs must be registered before this runs.
        val cartDao = p1.get<CartDao>(CartDao::class, null, null)
        val storeConfigPrefs = p1.get<StoreConfigPrefs>(StoreConfigPrefs::class, null, null)
        return CartWriter(storeConfigPrefs, cartDao)
    }
}
