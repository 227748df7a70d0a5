/*
 * Bundles every payment method group, the installment options and the PSE banks, plus a flag
 * saying whether installments are shown.
 */
package com.velrevo.domain.models.paymentmethod

data class PaymentMethods(
    val paymentMethods: List<PaymentMethod>,
    val installments: List<Installments>,
    val pseBanks: List<PseBank>,
    val showInstallments: Boolean
)
