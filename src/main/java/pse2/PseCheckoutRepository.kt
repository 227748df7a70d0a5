/*
 * Groups the PSE banks repository and an availability checker so they can be injected as one
 * dependency.
 */
package pse2

import app.store.repository.AvailabilityChecker
import pse.PseBanksRepository

class PseCheckoutRepository(
    val banksPseRepository: PseBanksRepository,
    val zoneIdRepository: AvailabilityChecker
)
