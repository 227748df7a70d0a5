package app.usecases

import com.velrevo.data.models.checkout.CreditCard
import com.velrevo.domain.models.paymentmethod.PaymentMethodSelected
import app.contracts.PaymentStore
import app.checkout.data.PsePayerStore
import app.store.repository.AvailabilityChecker

class PaymentMethodUseCase(
        val paymentMethodLocalRepository: PaymentStore,
        val paymentMethodPseRepository: PsePayerStore,
        val zoneIdRepository: AvailabilityChecker
) {

	fun getCreditCard(): CreditCard? = paymentMethodLocalRepository.getCreditCard()

	/** With nothing stored, a selection with an empty id, which callers read as none chosen. */
	fun getPaymentMethodSelected(): PaymentMethodSelected =
		paymentMethodLocalRepository.getPaymentMethod() ?: PaymentMethodSelected("", "", null)

	/**
	 * Clears the PSE payer before storing the new selection, so a payer saved for an earlier
	 * method is not kept. The selection is the checkout's (getPaymentMethod reads it back).
	 */
	fun savePaymentMethod(paymentMethod: PaymentMethodSelected) {
		paymentMethodPseRepository.clearPsePayer()
		paymentMethodLocalRepository.setPaymentMethod(paymentMethod)
	}
}
