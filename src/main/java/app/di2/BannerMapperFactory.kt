/*
 * Koin factory function that ignores its scope and parameters and builds a fresh BannerMapper on
 * every call.
 */
package app.di2

import app.banners.mapping.BannerMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

internal class BannerMapperFactory : (Scope2, ParametersHolder) -> BannerMapper {

	override fun invoke(scope: Scope2, parameters: ParametersHolder): BannerMapper {
		return BannerMapper()
	}

}
