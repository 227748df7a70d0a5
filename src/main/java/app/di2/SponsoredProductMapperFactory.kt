/*
 * Koin definition that returns a new SponsoredProductMapper on every call.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import com.velrevo.domain.models.products.SponsoredProductMapper

/**
 * Factory de SponsoredProductMapper.
 */
internal object SponsoredProductMapperFactory :
    (Scope2, ParametersHolder) -> SponsoredProductMapper {
    /**
     * Neither scope nor params are consulted, so the mapper is built without injected
     * dependencies.
     */
    override fun invoke(scope: Scope2, params: ParametersHolder): SponsoredProductMapper =
        SponsoredProductMapper()
}
