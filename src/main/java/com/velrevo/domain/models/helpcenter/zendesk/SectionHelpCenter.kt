/*
 * Holds one help center section record as immutable values. Its categoryId is a Long, the same
 * type as CategoryHelpCenter.id, and nothing here checks that link.
 */
package com.velrevo.domain.models.helpcenter.zendesk

import java.util.Date

data class SectionHelpCenter(
    val id: Long,
    val url: String,
    val htmlUrl: String,
    val categoryId: Long,
    val position: Int,
    val sorting: String,
    val createdAt: Date,
    val updatedAt: Date,
    val name: String,
    val description: String,
    val locale: String,
    val sourceLocale: String,
    val outdated: Boolean,
    val articlesCount: Int
)
