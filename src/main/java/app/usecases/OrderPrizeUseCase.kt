/*
 * Holds only the timestamp store, exposed as a public property; it has no methods.
 */
package app.usecases

import app.contracts.TimestampStore

class OrderPrizeUseCase(
    val orderPrizeRepository: TimestampStore
)
