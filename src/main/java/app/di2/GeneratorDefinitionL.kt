/*
 * Builds PaymentMethodsRepositoryImpl with the shared arrayResponseMapper and two mapper wrappers,
 * each taking one dependency from the scope.
 */
package app.di2

import kotlin.jvm.functions.Function2
import app.credits.RelationshipMapper
import org.koin.core.parameter.ParametersHolder
import app.payment.data.PaymentMethodsRepositoryImpl
import org.koin.core.scope.Scope as Scope2

object GeneratorDefinitionL : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        // Every p1.get() is resolved from the declared parameter type, so changing a constructor
        // parameter's type changes which binding is fetched.
        return PaymentMethodsRepositoryImpl(
            changePaymentApi = p1.get(),
            jsonMapper = p1.get(),
            serviceListMapper = RelationshipMapper.arrayResponseMapper,
            mapPaymentMethods = PaymentMethodsMapper(
                p1.get(),
            ),
            mapUserCreditsCards = CreditCardsMapperRef(
                p1.get(),
            ),
        )
    }
}
