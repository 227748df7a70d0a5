/*
 * Immutable value for one cancellation reason; equality compares all four fields.
 */
package com.velrevo.domain.models.helpcenter

data class CancelReason (
    val id: Long,
    val hasSubMenu: Boolean,
    val reason: String,
    val status: String
)
