package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pricing.PriceMapper

/**
 * Devuelve una nueva instancia de [PriceMapper].
 *
 * Dependencias:
 *  * (ninguna)
 */
object PriceMapperDefinition : Function2<Scope, ParametersHolder, PriceMapper> {
    
    /**
     * There is no scope lookup; a new mapper is created on every call.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PriceMapper {
        return PriceMapper()
    }
}
