/*
 * Holds one story entry as plain immutable data with no logic of its own; as a data class it gets
 * equals, hashCode, copy and toString from all sixteen constructor properties.
 */
package com.velrevo.domain.models.stories

data class Story(
    val id: Long,
    val name: String,
    val description: String?,
    val lifetimeMinutes: Long,
    val startDate: String,
    val urlMultimedia: String,
    val deeplinkUrl: String?,
    val inAppUrl: String?,
    val displayDuration: Long,
    val typeMultimedia: String,
    val callToAction: String?,
    val status: Boolean,
    val isViewed: Boolean,
    val category: String?,
    val hasStock: Boolean,
    val tag: String?
)
