/*
 * Holds the billing data store for checkout code that needs billing details.
 */
package app.deliverytime

import app.checkout.data.BillingDataStore

class BillingUseCase(
    val billingRepository: BillingDataStore,
)
