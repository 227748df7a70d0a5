package app.usecases

import app.contracts.InstallmentsService

/**
 * Holds the repository for credit card installments; it defines no operations here.
 */
class InstallmentsCreditCardUseCase(private val installmentsCreditCartRepository: InstallmentsService)
