/*
 * Holds the user data store used for shipping details; it has no behavior.
 */
package app.deliverytime

import app.checkout.data.UserDataStore

class ShippingUseCase (
    val shippingDataRepository: UserDataStore,
)
