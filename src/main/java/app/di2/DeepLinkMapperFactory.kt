/*
 * Koin definition that returns a new DeepLinkMapper on each call, ignoring the scope and the
 * parameters.
 */
package app.di2

import app.deeplink.DeepLinkMapper
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object DeepLinkMapperFactory : Function2<Scope, ParametersHolder, DeepLinkMapper> {
    public override operator fun invoke(p1: Scope, p2: ParametersHolder): DeepLinkMapper = DeepLinkMapper()
}
