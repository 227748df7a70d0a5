/*
 * Koin definition that returns a new CartRemoteSource on each call, reading nothing from the scope
 * or the passed parameters.
 */
package app.di2

import app.checkout.mapping.CartRemoteSource
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object CartRemoteSourceFactory : Function2<Scope, ParametersHolder, CartRemoteSource> {
    public override operator fun invoke(p1: Scope, p2: ParametersHolder): CartRemoteSource = CartRemoteSource()
}
