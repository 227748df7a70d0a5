/*
 * Exposes a WhoReceivesStore as its only member.
 */
package app.usecases

import app.contracts.WhoReceivesStore

class WhoReceiveUseCase(
	val whoReceiveRepository: WhoReceivesStore,
)
