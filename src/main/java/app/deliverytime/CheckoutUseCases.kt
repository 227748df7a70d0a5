/*
 * Groups the address, user, delivery time and config stores together with the billing use case
 * that checkout code needs. The stores are exposed as public properties with no behavior added.
 */
package app.deliverytime

import app.checkout.data.DeliveryTimeStore
import app.contracts.AppConfigStore
import app.contracts.CheckoutAddressService
import app.data.contracts.UserSession

class CheckoutUseCases(
    val addressesRepository: CheckoutAddressService,
    val userRepository: UserSession,
    val deliveryTimesPreferencesRepository: DeliveryTimeStore,
    val configRepository: AppConfigStore,
    val billingUC: BillingUseCase,
)
