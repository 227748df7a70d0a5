/*
 * Koin definition that builds StoreIdAdapter from the storePrefs instance resolved from the scope.
 */
package app.di2

import org.koin.core.scope.Scope as Scope2
import org.koin.core.parameter.ParametersHolder
import app.prefs.StoreIdAdapter

val StoreIdAdapterDefinition : Scope2.(ParametersHolder) -> StoreIdAdapter = {
            StoreIdAdapter(storePrefs = get())
        }
