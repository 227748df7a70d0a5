/*
 * Koin definition that returns a new CartRemoteDataSource on each call, ignoring the scope and the
 * parameters.
 */
package app.di2

import app.credits.CartRemoteDataSource
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object CartRemoteDataSourceFactory : Function2<Scope, ParametersHolder, CartRemoteDataSource> {
    public override operator fun invoke(p1: Scope, p2: ParametersHolder): CartRemoteDataSource = CartRemoteDataSource()
}
