/*
 * Holds checkout payment choices: a credit-card flag, a payment type, and both a payment method
 * and a credit card, each with a selected pair and a plain getter/setter pair.
 */
package app.contracts

import com.velrevo.data.models.checkout.CreditCard
import com.velrevo.domain.models.paymentmethod.PaymentMethodSelected

interface PaymentStore {
    fun setUsingCreditCard(usingCreditCard: Boolean)
    fun hasCreditCard(): Boolean
    fun getSelectedPaymentMethod(): PaymentMethodSelected?
    fun getSelectedCreditCard(): CreditCard?
    fun setSelectedPaymentMethod(paymentMethod: PaymentMethodSelected)
    fun setSelectedCreditCard(creditCard: CreditCard)
    fun clearPaymentMethod()
    /**
     * This getter is separate from getSelectedCreditCard, and this interface does not tie the two
     * pairs together.
     */
    fun getCreditCard(): CreditCard?
    fun getPaymentMethod(): PaymentMethodSelected?
    fun setPaymentType(paymentType: Int)
    fun setCreditCard(creditCard: CreditCard)
    fun setPaymentMethod(paymentMethod: PaymentMethodSelected)
}
