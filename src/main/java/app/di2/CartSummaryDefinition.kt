/*
 * Builds an InstallmentsUseCase for the dependency container by resolving three services from the
 * Koin scope and passing them to its constructor.
 */
package app.di2

import app.contracts.InstallmentsService
import app.contracts.PaymentMethodsService
import app.store.repository.AvailabilityChecker
import app.usecases.InstallmentsUseCase
import kotlin.jvm.internal.Lambda

object CartSummaryDefinition : Lambda<InstallmentsUseCase>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, InstallmentsUseCase> {
    /**
     * The services are fetched as payment methods, availability, installments, but the constructor
     * takes installments second and availability third. Keep the named locals when editing so each
     * value stays in its matching position.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): InstallmentsUseCase {
        val paymentMethodsService = scope.get(PaymentMethodsService::class, null, null) as PaymentMethodsService
        val availabilityChecker = scope.get(AvailabilityChecker::class, null, null) as AvailabilityChecker
        val installmentsService = scope.get(InstallmentsService::class, null, null) as InstallmentsService
        return InstallmentsUseCase(paymentMethodsService, installmentsService, availabilityChecker)
    }
}
