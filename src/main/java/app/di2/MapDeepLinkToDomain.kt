/*
 * Reads the url from a deep-link response into a StoryDeepLink, using an empty string when the url
 * is null.
 */
package app.di2

import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.stories.DeepLinkAttributes
import com.velrevo.domain.models.stories.StoryDeepLink
import app.deeplink.DeepLinkMapper

internal class MapDeepLinkToDomain(
    private val mapper: DeepLinkMapper,
) : (ResponseJsonApi) -> StoryDeepLink {
    /**
     * The cast throws ClassCastException if the attributes are not DeepLinkAttributes.
     */
    override fun invoke(input: ResponseJsonApi): StoryDeepLink = StoryDeepLink(
        url = (input.attributes as DeepLinkAttributes).url.orEmpty()
    )
}
