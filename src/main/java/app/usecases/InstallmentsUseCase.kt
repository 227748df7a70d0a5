/*
 * Fetches the payment methods for the current zone, saves their installments and emits them.
 * Failures are mapped through InstallmentsFormErrorMapper. The companion function is static for
 * Java callers, and the instance form delegates to it.
 */
package app.usecases

import app.contracts.InstallmentsService
import app.contracts.PaymentMethodsService
import app.store.repository.AvailabilityChecker
import com.velrevo.domain.models.paymentmethod.PaymentMethods
import io.reactivex.Single as q_2

class InstallmentsUseCase(
        val paymentMethodRepository: PaymentMethodsService,
        val installmentsCreditCartRepository: InstallmentsService,
        val zoneIdRepository: AvailabilityChecker,
) {
	/** The view models call it on the use case itself; the id and installments are not read. */
	fun fetchInstallments(): q_2<PaymentMethods> = fetchInstallments(this, null, 0)

	companion object {
		@JvmStatic
		fun fetchInstallments(installmentsUseCase: InstallmentsUseCase, id: Int?, installments: Int): q_2<PaymentMethods> {
			// check(true) supplies the zone argument. Because onErrorResumeNext comes after
			// flatMap, a failed installments save also passes through the error mapper.
			return installmentsUseCase.paymentMethodRepository.getPaymentMethods(installmentsUseCase.zoneIdRepository.check(true))
					.flatMap(InstallmentsMapper<PaymentMethods, q_2<PaymentMethods>>(installmentsUseCase))
					.onErrorResumeNext(InstallmentsFormErrorMapper<Throwable, q_2<PaymentMethods>>(installmentsUseCase))
		}
	}
}
