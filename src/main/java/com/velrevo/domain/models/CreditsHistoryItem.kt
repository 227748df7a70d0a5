/*
 * Holds one credit record: starting and remaining amounts, expiry as text with a separate expired
 * flag, and type/value extras.
 */
package com.velrevo.domain.models

data class CreditsHistoryItem (
        val messageCode: String,
        val initialAmount: Double,
        val currentAmount: Double,
        val expirationDate: String,
        val expired: Boolean,
        val extras: ArrayList<Extra>
) {
    data class Extra(
        val type: String,
        val value: String
    )
}
