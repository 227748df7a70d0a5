package app.usecases

import app.contracts.DeviceIdProvider

/**
 * Keeps a DeviceIdProvider as its private repository.
 */
class SquadInteractor(private val squadRepository: DeviceIdProvider) {

}
