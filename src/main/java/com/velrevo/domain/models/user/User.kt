/*
 * Holds one user's profile as immutable data, with an optional nested FreeDelivery value; urlPhoto
 * defaults to null, so callers may leave it out.
 */
package com.velrevo.domain.models.user

data class User(
    val id: Int,
    val firstName: String,
    val lastName: String,
    val email: String,
    val phoneValidatedDate: String?,
    val phone: String,
    val referralCode: String,
    val referralCodeBlocked: Boolean,
    val status: Boolean?,
    val fbId: String?,
    val totalOrders: Int,
    val freeDelivery: FreeDelivery?,
    val urlPhoto: String? = null,
    val isSendAdvertising: Boolean,
    val totalOrdersDelivered: Int
) {
    /**
     * Both fields have defaults, so FreeDelivery() builds with no arguments and days starts at 0.
     */
    data class FreeDelivery(
        val days: Int = 0,
        val type: String = ""
    )
}
