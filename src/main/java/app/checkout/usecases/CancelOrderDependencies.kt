/*
 * Bundles the cancel-order repository and the auth token store that CancelOrderCallable reads when
 * invoked.
 */
package app.checkout.usecases

import app.contracts.AuthTokenStore
import app.helpcenter.CancelReasonRepository

class CancelOrderDependencies(val cancelOrderRepository: CancelReasonRepository,
                              val tokenRepository: AuthTokenStore)
