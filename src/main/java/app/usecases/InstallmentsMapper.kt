/*
 * Saves the installments of a fetched PaymentMethods and then emits that same PaymentMethods, so
 * the Single succeeds only once the save completes and fails if the save fails.
 */
package app.usecases

import com.velrevo.domain.models.paymentmethod.PaymentMethods
import io.reactivex.functions.Function as e_2

class InstallmentsMapper<T, R>(val installmentsUseCase: InstallmentsUseCase) : e_2<T, R> {
	@Suppress("UNCHECKED_CAST")
	override fun apply(error: T): R {
		val paymentMethod = error as PaymentMethods
		return installmentsUseCase.installmentsCreditCartRepository
			.saveInstallments(paymentMethod.installments)
			.toSingleDefault(paymentMethod) as R
	}
}
