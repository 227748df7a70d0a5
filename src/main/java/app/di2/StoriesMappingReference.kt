/*
 * Turns every item of a JSON:API list response into a Story, keeping the response order and
 * copying attributes one to one, with cta carried into callToAction.
 */
package app.di2

import app.deeplink.DeepLinkMapper
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.stories.StoryAttributes
import com.velrevo.domain.models.stories.Story

class StoriesMappingReference(private val deepLinkMapper: DeepLinkMapper) :
    (ResponseJsonApiList) -> List<Story> {
    override operator fun invoke(input: ResponseJsonApiList) =
        input.data.map {
            // Each item must carry StoryAttributes; one item of another type throws
            // ClassCastException and fails the whole list.
            val attributes = it.attributes as StoryAttributes
            // isViewed always starts false here, since the response holds no viewed state for the
            // mapper to copy.
            Story(
                id = it.id.toLong(),
                name = attributes.name,
                description = attributes.description,
                lifetimeMinutes = attributes.lifetimeMinutes,
                startDate = attributes.startDate,
                urlMultimedia = attributes.urlMultimedia,
                deeplinkUrl = attributes.deeplinkUrl,
                inAppUrl = attributes.inAppUrl,
                displayDuration = attributes.displayDuration,
                typeMultimedia = attributes.typeMultimedia,
                callToAction = attributes.cta,
                status = attributes.status,
                isViewed = false,
                category = attributes.category,
                hasStock = attributes.hasStock,
                tag = attributes.tag
            )
        }
}
