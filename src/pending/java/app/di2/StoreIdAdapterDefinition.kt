package app.di2

import app.di.Scope2
import app.di.parameters.ParametersHolder
import app.prefs.StoreIdAdapter

/**
 * Builds a fresh adapter over the resolved prefs on every call.
 */
val StoreIdAdapterDefinition : Scope2.(ParametersHolder) -> StoreIdAdapter = {
            StoreIdAdapter(prefs = get())
        }
