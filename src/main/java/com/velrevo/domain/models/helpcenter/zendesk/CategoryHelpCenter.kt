/*
 * Holds one help center category record as immutable values, with its creation and update times
 * kept as Date objects.
 */
package com.velrevo.domain.models.helpcenter.zendesk

import java.util.Date

data class CategoryHelpCenter(
    val id: Long,
    val url: String,
    val htmlUrl: String,
    val position: Int,
    val createdAt: Date,
    val updatedAt: Date,
    val name: String,
    val description: String,
    val locale: String,
    val sourceLocale: String,
    val outdated: Boolean
)
