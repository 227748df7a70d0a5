package app.di2

import com.velrevo.domain.models.products.ProductDomainMapper
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Devuelve una nueva instancia de [ProductDomainMapper].
 *
 * Dependencias:
 *  * (ninguna)
 */
object ProductDomainMapperDefinition : Function2<Scope, ParametersHolder, ProductDomainMapper> {
    
    /**
     * Neither scope nor parameters are used; every call constructs and returns a separate mapper
     * instance.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ProductDomainMapper {
        return ProductDomainMapper()
    }
}
