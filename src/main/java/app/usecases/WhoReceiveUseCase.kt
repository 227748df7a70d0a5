package app.usecases

import app.contracts.AddressFormStore

/**
 * Holds the address form store for choosing who receives.
 */
class WhoReceiveUseCase(
	val whoReceiveRepository: AddressFormStore,
)
