/*
 * Maps each item of the response's data to one Channel in the same order. Each item's attributes
 * are cast to ChannelsAttributes, and every channel gets the same placement; attributes of another
 * type throw ClassCastException.
 */
package stories

import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.included.BrandIncluded
import com.velrevo.data.models.stories.ChannelsAttributes
import com.velrevo.domain.models.stories.Channel
import com.velrevo.domain.models.stories.Placement

/** Turns the channels of a JSON:API list into domain channels of the given placement. */
class ChannelsMapper {

    /** The brand name comes from the channel's included brand; a channel without one has none. */
    fun mapChannelsToDomain(response: ResponseJsonApiList, placement: Placement): List<Channel> =
        response.data.map { item ->
            val attributes = item.attributes as ChannelsAttributes
            // The first relationship whose attributes are BrandAttributes supplies the brand;
            // other relationships are skipped, and with none brandName is null.
            val brand = item.relationships.firstNotNullOfOrNull { it.attributes as? BrandIncluded.BrandAttributes }
            Channel(
                id = item.id.toLong(),
                brandId = attributes.brandId,
                brandName = brand?.name,
                name = attributes.name,
                title = attributes.title,
                urlLogo = attributes.urlLogo,
                position = attributes.position,
                status = attributes.status,
                activeStoryId = attributes.activeStoryId,
                placement = placement
            )
        }
}
