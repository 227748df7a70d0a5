/*
 * Holds one help-center article's metadata, text, vote counts and timestamps as read-only values,
 * with a toString that prints every property.
 */
package com.velrevo.domain.models.helpcenter.zendesk

import java.util.Date

data class ArticleHelpCenter(
    val id: Long,
    val url: String,
    val htmlUrl: String,
    val authorId: Long,
    val commentsDisabled: Boolean,
    val labelNames: List<String>,
    val draft: Boolean,
    val voteSum: Int,
    val voteCount: Int,
    val sectionId: Long,
    val createdAt: Date,
    val updatedAt: Date,
    val title: String,
    val body: String,
    val locale: String,
    val position: Int,
    val sourceLocale: String,
    val outdated: Boolean,
    val upvoteCount: Int,
    val downvoteCount: Int
){
    /**
     * Prints all twenty constructor properties in declaration order, with the dates in Date's own
     * format; body is included in full, so the result grows with the article text.
     */
    override fun toString(): String {
        return "ArticleHelpCenter(id=$id, url=$url, htmlUrl=$htmlUrl, authorId=$authorId, commentsDisabled=$commentsDisabled, labelNames=$labelNames, draft=$draft, voteSum=$voteSum, voteCount=$voteCount, sectionId=$sectionId, createdAt=$createdAt, updatedAt=$updatedAt, title=$title, body=$body, locale=$locale, position=$position, sourceLocale=$sourceLocale, outdated=$outdated, upvoteCount=$upvoteCount, downvoteCount=$downvoteCount)"
    }
}
