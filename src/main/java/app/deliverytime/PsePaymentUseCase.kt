/*
 * Holds the PSE payer store and user session data for PSE payment steps.
 */
package app.deliverytime

import app.checkout.data.PsePayerStore
import app.contracts.UserSessionData

class PsePaymentUseCase(
    val paymentMethodPseRepository: PsePayerStore,
    val dataUserRepository: UserSessionData,
)
