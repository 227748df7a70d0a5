/*
 * Holds five immutable strings in a plain class, not a data class, so its instances compare by
 * reference.
 */
package com.velrevo.domain.models.helpcenter.zendesk

class FaqHelpCenterOrderResponse(
    val id: String,
    val filterType: String,
    val labelName: String,
    val orderStatus: String,
    val requestType: String
)
