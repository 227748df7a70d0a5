/*
 * Holds the checkout, billing and config stores used to confirm an order; it has no logic of its
 * own.
 */
package app.deliverytime

import app.checkout.data.BillingDataStore
import app.checkout.data.CheckoutDataStore
import app.contracts.AppConfigStore

class ConfirmOrderUseCase (
    val confirmOrderRepository: CheckoutDataStore,
    val billingRepository: BillingDataStore,
    val configRepository: AppConfigStore,
)
