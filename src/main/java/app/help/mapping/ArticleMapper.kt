/*
 * Maps each SDK object to its domain model one field at a time. Every nullable id becomes 0L,
 * every text "", every date Date(0) (the epoch) and the label list an empty list. Position, vote
 * counts and flags are passed through as read.
 */
package app.help.mapping

import com.velrevo.domain.models.helpcenter.zendesk.ArticleHelpCenter
import com.velrevo.domain.models.helpcenter.zendesk.CategoryHelpCenter
import com.velrevo.domain.models.helpcenter.zendesk.SectionHelpCenter
import java.util.Date
import zendesk.support.Article
import zendesk.support.Category
import zendesk.support.Section

/**
 * Turns the help center SDK's categories, sections and articles into the domain models; a missing
 * text becomes "", a missing id or date 0 / the epoch. A section's article count is not in the SDK
 * model, so it is 0.
 */
class ArticleMapper {
    /**
     * For example, a category with a null name and a null updatedAt maps to name "" and updatedAt
     * Date(0); a null id becomes 0L.
     */
    fun mapToDomainCategory(category: Category) = CategoryHelpCenter(
        id = category.id ?: 0L,
        url = category.url.orEmpty(),
        htmlUrl = category.htmlUrl.orEmpty(),
        position = category.position,
        createdAt = category.createdAt ?: Date(0),
        updatedAt = category.updatedAt ?: Date(0),
        name = category.name.orEmpty(),
        description = category.description.orEmpty(),
        locale = category.locale.orEmpty(),
        sourceLocale = category.sourceLocale.orEmpty(),
        outdated = category.isOutdated
    )

    /**
     * categoryId defaults to 0L just like id, so a section without one carries category 0.
     * articlesCount is always 0 from this mapper.
     */
    fun mapToDomainSection(section: Section) = SectionHelpCenter(
        id = section.id ?: 0L,
        url = section.url.orEmpty(),
        htmlUrl = section.htmlUrl.orEmpty(),
        categoryId = section.categoryId ?: 0L,
        position = section.position,
        sorting = section.sorting.orEmpty(),
        createdAt = section.createdAt ?: Date(0),
        updatedAt = section.updatedAt ?: Date(0),
        name = section.name.orEmpty(),
        description = section.description.orEmpty(),
        locale = section.locale.orEmpty(),
        sourceLocale = section.sourceLocale.orEmpty(),
        outdated = section.isOutdated,
        articlesCount = 0
    )

    /**
     * authorId and sectionId default to 0L, and a null labelNames becomes an empty list. The vote,
     * upvote and downvote counts and the draft and comments flags are copied unchanged.
     */
    fun mapToDomainArticle(article: Article) = ArticleHelpCenter(
        id = article.id ?: 0L,
        url = article.url.orEmpty(),
        htmlUrl = article.htmlUrl.orEmpty(),
        authorId = article.authorId ?: 0L,
        commentsDisabled = article.isCommentsDisabled,
        labelNames = article.labelNames.orEmpty(),
        draft = article.isDraft,
        voteSum = article.voteSum,
        voteCount = article.voteCount,
        sectionId = article.sectionId ?: 0L,
        createdAt = article.createdAt ?: Date(0),
        updatedAt = article.updatedAt ?: Date(0),
        title = article.title.orEmpty(),
        body = article.body.orEmpty(),
        locale = article.locale.orEmpty(),
        position = article.position,
        sourceLocale = article.sourceLocale.orEmpty(),
        outdated = article.isOutdated,
        upvoteCount = article.upvoteCount,
        downvoteCount = article.downvoteCount
    )
}
