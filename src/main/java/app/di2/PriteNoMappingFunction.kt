/*
 * Builds a PriteNoDetail from a JSON:API response. Relationships whose attributes are channel
 * attributes become Channel objects, and the first of these becomes the main channel. The
 * top-level attributes supply every other field, and the brand logo also replaces the main
 * channel's logo.
 */
package app.di2

import com.velrevo.data.models.priteno.PriteNoDetailAttributes
import com.velrevo.data.models.common.ResponseIncludeJsonApi
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.stories.ChannelsAttributes
import com.velrevo.domain.models.PriteNoDetail
import com.velrevo.domain.models.stories.Channel
import com.velrevo.domain.models.stories.Placement
import app.priteno.PriteNoMapper

class PriteNoMappingFunction(private val mapper: PriteNoMapper) :
    Function1<ResponseJsonApi, PriteNoDetail> {

    override fun invoke(responseJsonApi: ResponseJsonApi): PriteNoDetail {
        // relationships are read as includes; their order decides which channel becomes the main
        // one.
        val includes: List<ResponseIncludeJsonApi> = responseJsonApi.relationships
        // Relationships that are not channels map to null
        val newListMainChannel: List<Channel?> = includes.map { include ->
            if (include.attributes is ChannelsAttributes) {
                // This explicit cast follows the is check, so it cannot fail.
                val mAttributes = include.attributes as ChannelsAttributes
                // include.id.toLong() throws NumberFormatException for a non-numeric id. brandName
                // is left null, and placement is always BRAND_ROOM_MAIN_CHANNEL for these
                // channels.
                Channel(
                    id = include.id.toLong(),
                    brandId = mAttributes.brandId,
                    name = mAttributes.name,
                    position = mAttributes.position,
                    status = mAttributes.status,
                    title = mAttributes.title,
                    urlLogo = mAttributes.urlLogo,
                    brandName = null,
                    activeStoryId = mAttributes.activeStoryId,
                    placement = Placement.BRAND_ROOM_MAIN_CHANNEL
                )
            } else {
                null
            }
        }
        // The first include that is a channel counts; with no channel include this is null.
        val channelPriteNo = newListMainChannel.filterNotNull().firstOrNull()
        // Throws ClassCastException when the top-level attributes are not
        // PriteNoDetailAttributes.
        val attributes = responseJsonApi.attributes as PriteNoDetailAttributes

        // Worked case: relationships [non-channel, channel "7"] map to [null, Channel(7)], so
        // mainChannel is Channel 7 with urlLogo set to brandUrlLogo. mainChannel is null when no
        // relationship is a channel.
        return PriteNoDetail(
            brandColor = attributes.brandColor,
            brandId = attributes.brandId,
            brandUrlLogo = attributes.brandUrlLogo,
            cloudinaryVideoId = attributes.cloudinaryVideoId,
            departmentId = attributes.departmentId,
            expirationDate = attributes.expirationDate,
            name = attributes.name,
            resourceTypeHeroApp = attributes.resourceTypeHeroApp,
            resourceTypeHeroWeb = attributes.resourceTypeHeroWeb,
            resourceUrlHeroApp = attributes.resourceUrlHeroApp,
            resourceUrlHeroWeb = attributes.resourceUrlHeroWeb,
            startDate = attributes.startDate,
            status = attributes.status,
            tagline = attributes.tagline,
            title = attributes.title,
            mainChannel = channelPriteNo?.copy(
                urlLogo = attributes.brandUrlLogo
            )
        )
    }
}
