/*
 * Card franchise and last four digits for an order, both null by default.
 */
package com.velrevo.presentation.models

data class CreditCartInfoOrderDetail(val creditCardFranchise: String? = null, val lastFour: String? = null)
