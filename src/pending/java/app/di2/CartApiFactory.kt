/*
 * Koin definition function creating a new app.credits.CartApi per call; scope and parameters go
 * unused.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

internal class CartApiFactory: Function2<Scope2, ParametersHolder, app.credits.CartApi> {
    override fun invoke(scope: Scope2, parameters: ParametersHolder): app.credits.CartApi {
        return app.credits.CartApi()
    }

    /**
     * Shared factory instance.
     */
    companion object {
        @JvmField
        val instance = CartApiFactory()
    }
}
