/*
 * Holds a business's billing name and identity number with its type. Every field is non-null.
 */
package com.velrevo.data.models.billing

data class BillingData(
    val businessName: String,
    val businessIdentityNumber: String,
    val businessIdentityTypeId: String,
    val businessIdentityType: String
)
