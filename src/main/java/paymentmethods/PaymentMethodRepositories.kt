/*
 * Groups the change-payment, payment-method and auth-token repositories so that each callable here
 * takes them as one constructor argument.
 */
package paymentmethods

import app.contracts.AuthTokenStore
import app.payment3.ChangePaymentMethodRepository
import app.payment3.PaymentMethodRepository

class PaymentMethodRepositories(val changePaymentMethodRepository: ChangePaymentMethodRepository,
                                val userPaymentMethodsRepository: PaymentMethodRepository,
                                val tokenRepository: AuthTokenStore)
