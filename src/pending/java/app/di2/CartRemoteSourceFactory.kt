package app.di2

import app.checkout.mapping.CartRemoteSource
import app.di.Scope
import app.di.ParametersHolder

/**
 * Returns a new source on every call; the parameters are ignored.
 */
object CartRemoteSourceFactory : Function2<Scope, ParametersHolder, CartRemoteSource> {
    public override operator fun invoke(p1: Scope, p2: ParametersHolder): CartRemoteSource = CartRemoteSource()
}
