package app.usecases

import app.json.CreditCardType

import app.contracts.InstallmentsService

/**
 * Fetches the installment options of a credit card type from the repository.
 */
class InstallmentsCreditCardUseCase(private val installmentsCreditCartRepository: InstallmentsService) {
    /** Installment counts offered for the card type. */
    fun fetchInstallmentsCreditCards(cardType: CreditCardType) = installmentsCreditCartRepository.getInstallmentOptions(cardType)
}
