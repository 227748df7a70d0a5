/*
 * Koin definition function returning a new StoreAdapter on each call, without using scope or
 * parameters.
 */
package app.di2

import home.StoreAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

internal class StoreAdapterFactory: Function2<Scope2, ParametersHolder, StoreAdapter> {
    override fun invoke(scope: Scope2, parameters: ParametersHolder): StoreAdapter {
        return StoreAdapter()
    }

    /**
     * Shared factory instance for registration.
     */
    companion object {
        @JvmField
        val instance = StoreAdapterFactory()
    }
}
