/*
 * Turns one JSON:API item into a domain Banner: the id comes from the item itself and every other
 * field from its attributes.
 */
package app.banners.mapping

import com.velrevo.data.models.banners.BannerAttributes
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.domain.models.banners.Banner

/**
 * Maps one banner of a JSON:API banner list to the domain banner.
 */
class BannerMapper {
    fun mapToDomainBannerList(item: ResponseJsonApi): Banner {
        // This cast throws ClassCastException when the item's attributes are not BannerAttributes,
        // so only banner items may be passed in.
        val attributes = item.attributes as BannerAttributes
        return Banner(
            id = item.id.toLong(),
            title = attributes.title,
            imageAppUrl = attributes.imageAppUrl,
            storeId = attributes.storeId,
            departmentId = attributes.departmentId,
            shelfId = attributes.shelfId,
            productId = attributes.productId,
            category = attributes.category
        )
    }
}
