/*
 * Koin definition function returning a new StoreListAdapter on each call, without using scope or
 * parameters.
 */
package app.di2

import home.StoreListAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

internal class StoreListAdapterFactory: Function2<Scope2, ParametersHolder, StoreListAdapter> {
    override fun invoke(scope: Scope2, parameters: ParametersHolder): StoreListAdapter {
        return StoreListAdapter()
    }

    /**
     * Shared factory instance for registration.
     */
    companion object {
        @JvmField
        val instance = StoreListAdapterFactory()
    }
}
