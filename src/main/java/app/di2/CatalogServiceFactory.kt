/*
 * Builds a PaymentMethodsRepository from scope lookups plus the shared single-response mapper read
 * directly off RelationshipMapper.
 */
package app.di2

import app.credits.RelationshipMapper
import app.repository.PaymentMethodsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object CatalogServiceFactory : Function2<Scope2, ParametersHolder, PaymentMethodsRepository> {
    override fun invoke(scope: Scope2, parametersHolder: ParametersHolder): PaymentMethodsRepository {
        // Arguments resolve top to bottom, so a missing scope definition throws and stops the
        // later lookups.
        return PaymentMethodsRepository(
            paymentMethodApi = scope.get(),
            jsonMapper = scope.get(),
            mapJsonApi = RelationshipMapper.singleResponseMapper,
            mapPaymentMethodsResponse = MapToDomainPaymentMethods(scope.get())
        )
    }
}
