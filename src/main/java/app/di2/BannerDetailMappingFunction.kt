/*
 * Converts a ResponseJsonApi whose attributes are BannerDetailAttributes into the domain
 * BannerDetail, copying each attribute field across one to one. The class is itself a function
 * type, so it can be passed wherever a (ResponseJsonApi) -> BannerDetail is expected.
 */
package app.di2

import app.banners.BannerDetailMapper
import app.video.TemplateVideoMapper
import com.velrevo.data.models.banners.BannerDetailAttributes
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.domain.models.banners.BannerDetail

class BannerDetailMappingFunction(
    private val mapper: BannerDetailMapper
) : (ResponseJsonApi) -> BannerDetail {
    override operator fun invoke(input: ResponseJsonApi): BannerDetail {
        // The cast is unchecked at compile time, so any other attributes type throws
        // ClassCastException here before any field is read.
        val attributes = input.attributes as BannerDetailAttributes

        // The string id is parsed with toLong, so a non-numeric id throws NumberFormatException.
        // templateVideo goes through TemplateVideoMapper only when present and otherwise stays
        // null.
        return BannerDetail(
            id = input.id.toLong(),
            title = attributes.title,
            imageAppUrl = attributes.imageAppUrl,
            typeBanner = attributes.typeBanner,
            storeId = attributes.storeId,
            departmentId = attributes.departmentId,
            shelfId = attributes.shelfId,
            storeProductId = attributes.storeProductId,
            isForFirstOrder = attributes.isForFirstOrder,
            category = attributes.category,
            templateVideo = attributes.templateVideo?.let { TemplateVideoMapper.toTemplateVideo(it) },
            url = attributes.url,
            target = attributes.target,
            productSlugs = attributes.productSlugs,
            contentTitle = attributes.contentTitle,
            content = attributes.content,
            contentSubtitle = attributes.contentSubtitle,
            description = attributes.description
        )
    }
}
