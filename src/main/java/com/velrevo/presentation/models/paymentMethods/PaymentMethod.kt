package com.velrevo.presentation.models.paymentMethods

/**
 * Model for Payment Method.
 * Used for display different types of payment methods.
 */
data class PaymentMethod(
        val id: String,
        val title: String,
        val image: String? = null,
        val paymentLocation: String = "",
        val isHeader: Boolean = false,
        val isCreditCard: Boolean = false,
        val creditCardInfo: CreditCardInfo? = null,
        var isSelected: Boolean = false,
        val isEnabled: Boolean = true,
        val isMostRecentPayment: Boolean = false,
) {
    /**
     * Used to know information about a credit card payment.
     */
    data class CreditCardInfo(
            val id: Long? = null,
            val type: String,
            val lastFour: String,
            val requireCvv: Boolean = false,
            var installments: Int = 1,
            val isSelected: Boolean = false
    )
}
