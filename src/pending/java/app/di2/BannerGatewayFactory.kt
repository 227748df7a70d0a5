/*
 * Koin definition factory that ignores its scope and parameters and returns a new BannerGateway on
 * each call.
 */
package app.di2

import app.banners.gateway.BannerGateway
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object BannerGatewayFactory : (Scope2, ParametersHolder) -> BannerGateway {
    override fun invoke(scope: Scope2, params: ParametersHolder): BannerGateway {
        return BannerGateway()
    }
}
