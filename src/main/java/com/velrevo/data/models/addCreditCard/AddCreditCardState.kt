/*
 * Closed set of add-card outcomes, so a when over them can cover every case.
 */
package com.velrevo.data.models.addCreditCard

import com.velrevo.domain.models.creditCard.CreditCardData

sealed class AddCreditCardState {
    object Loading : AddCreditCardState()
    data class AddCreditCardSuccess(
        val data: CreditCardData
    ) : AddCreditCardState()
    /**
     * Failure carried as an Int resource, unlike the message variant below.
     */
    data class ErrorAddingCreditCard(
        val resource: Int
    ) : AddCreditCardState()
    data class ErrorAddingCreditCardMessage(val message: String): AddCreditCardState()
}
