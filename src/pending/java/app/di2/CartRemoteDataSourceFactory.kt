package app.di2

import app.credits.CartRemoteDataSource
import app.di.Scope
import app.di.ParametersHolder

/**
 * Returns a new source on every call; the parameters are ignored.
 */
object CartRemoteDataSourceFactory : Function2<Scope, ParametersHolder, CartRemoteDataSource> {
    public override operator fun invoke(p1: Scope, p2: ParametersHolder): CartRemoteDataSource = CartRemoteDataSource()
}
