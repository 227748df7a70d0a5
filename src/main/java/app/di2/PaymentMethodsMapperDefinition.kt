/*
 * Fits where Koin expects a definition taking Scope and ParametersHolder; neither argument is
 * read, so the result never depends on the scope's contents.
 */
package app.di2

import org.koin.core.scope.Scope
import app.credits.PaymentMethodsMapper
import org.koin.core.parameter.ParametersHolder

/**
 * Devuelve una nueva instancia de [PaymentMethodsMapper].
 *
 * Dependencias:
 *  * (ninguna)
 */
object PaymentMethodsMapperDefinition : Function2<Scope, ParametersHolder, PaymentMethodsMapper> {
    
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PaymentMethodsMapper {
        return PaymentMethodsMapper()
    }
}
