/*
 * Groups four immutable string values into a data class, so two instances are equal when all their
 * fields match.
 */
package com.velrevo.domain.models.helpcenter.zendesk

data class FaqHelpCenterHomeResponse(
    val id: String,
    val filterType: String,
    val labelName: String,
    val requestType: String
)
