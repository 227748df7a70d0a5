/*
 * Has the shape of a Koin definition: it fetches three dependencies from the given scope and
 * returns a new CartSummary built from them, ignoring the parameters.
 */
package app.di2

import app.data.repository.CartSummary
import app.prefs2.StoreConfigPrefs
import app.prefs2.UserPreferences
import com.velrevo.data.db.dao.CartDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartRepositoryFactory : Function2<Scope, ParametersHolder, CartSummary> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CartSummary {
        // Dependencies are resolved in this order before being passed to the constructor
        val userPreferences = scope.get<UserPreferences>()
        val cartDao = scope.get<CartDao>()
        val storeConfigPrefs = scope.get<StoreConfigPrefs>()
        // The constructor takes them in another order than they were fetched: StoreConfigPrefs
        // second, CartDao third.
        return CartSummary(
            userPreferences,
            storeConfigPrefs,
            cartDao
        )
    }

    companion object {
        val instance = CartRepositoryFactory()
    }
}
