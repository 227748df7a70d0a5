/*
 * Koin definition that constructs a new BannerDetailMapper every time it is invoked, ignoring both
 * scope and parameters.
 */
package app.di2

import app.banners.BannerDetailMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BannerDetailMapperDefinition : Function2<Scope, ParametersHolder, BannerDetailMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BannerDetailMapper = BannerDetailMapper()
}
