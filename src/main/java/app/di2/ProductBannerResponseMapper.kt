/*
 * Builds a domain product banner from one JSON:API resource. A single pass over its relationships
 * sorts entries by their attribute type into department id, shelf id, tag and catalog tags;
 * everything else comes from the resource's own attributes. A nested video template, when present,
 * is converted by TemplateVideoMapper.
 */
package app.di2

import app.banners.ProductBannerMapper
import app.video.TemplateVideoMapper
import com.velrevo.data.models.banners.ProductBannerResponseAttributes
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.included.DepartmentIncluded
import com.velrevo.data.models.included.ShelfIncluded
import com.velrevo.data.models.included.StoreProductCatalogTagsIncluded
import com.velrevo.data.models.included.TagIncluded
import com.velrevo.domain.models.banners.ProductBanner
import com.velrevo.domain.models.campaign.DataTag

/**
 * Maps a [ResponseJsonApi] to a domain [ProductBanner].
 *
 * Iterates the relationships to collect the department, shelf, tag and catalog tags.
 */
class ProductBannerResponseMapper(
    private val mapper: ProductBannerMapper
) : Function1<ResponseJsonApi, ProductBanner> {

    override fun invoke(api: ResponseJsonApi): ProductBanner {
        // These ids stay 0 when no department or shelf relationship exists, so the banner then
        // carries departmentId or shelfId 0.
        var category: Long = 0
        var subcategory: Long = 0
        // Remains null unless a tag relationship is found.
        var tag: DataTag.Tag? = null
        val tagsCategories = mutableListOf<String>()

        // Entries whose attributes match none of the four types are skipped. When several share a
        // type, the last department, shelf or tag wins, while catalog tags all accumulate in
        // order; for relationships department "12", shelf "40", shelf "41", the banner gets
        // departmentId 12 and shelfId 41.
        for (stored in api.relationships) {
            when (stored.attributes) {
                is DepartmentIncluded.DepartmentAttributes -> {
                    category = stored.id.toLong()
                }
                is ShelfIncluded.ShelfAttributes -> {
                    subcategory = stored.id.toLong()
                }
                is TagIncluded.TagAttributes -> {
                    val attrs = stored.attributes as TagIncluded.TagAttributes
                    tag = DataTag.Tag(
                        attrs.title,
                        attrs.description,
                        attrs.buttonText,
                        attrs.tagText,
                        attrs.urlStyles
                    )
                }
                is StoreProductCatalogTagsIncluded.StoreProductCatalogTagsAttributes -> {
                    val attrs = stored.attributes as StoreProductCatalogTagsIncluded.StoreProductCatalogTagsAttributes
                    tagsCategories.add(attrs.tag)
                }
            }
        }

        // Unlike the relationship checks, this cast is unconditional: attributes of any other type
        // throw ClassCastException here.
        val attrs = api.attributes as ProductBannerResponseAttributes

        // Nullable quantitySpecialPrice, volume and weight fall back to 0 or 0.0; for example, a
        // null volume gives 0.0, and a weight of 2 gives 2.0.
        return ProductBanner(
            id = api.id.toLong(),
            name = attrs.name,
            price = attrs.price,
            specialPrice = attrs.specialPrice,
            discountPercentage = attrs.discountPercentage,
            quantitySpecialPrice = attrs.quantitySpecialPrice?.toInt() ?: 0,
            imageLargeUrl = attrs.imageLargeUrl,
            imageMediumUrl = attrs.imageMediumUrl,
            imageSmallUrl = attrs.imageSmallUrl,
            imageAppUrl = attrs.imageAppUrl,
            isBestPrice = attrs.isBestPrice,
            quantityUnit = attrs.quantity,
            unit = attrs.unit,
            storeId = attrs.storeId,
            departmentId = category,
            shelfId = subcategory,
            hasWarning = attrs.hasWarning,
            deliveryDiscountAmount = attrs.deliveryDiscountAmount,
            pum = attrs.pum,
            isSponsored = attrs.sponsored,
            volume = attrs.volume?.toDouble() ?: 0.0,
            weight = attrs.weight?.toDouble() ?: 0.0,
            publicPrice = attrs.publicPrice,
            description = attrs.description,
            firstOrderSpecialPrice = attrs.firstOrderSpecialPrice,
            tag = tag,
            templateVideo = attrs.templateVideo?.let { TemplateVideoMapper.toTemplateVideo(it) },
            campaignTags = tagsCategories
        )
    }
}
