/*
 * Maps one product search result from a JSON:API response into SearchModel.ProductSearch. It first
 * walks the relationships to pick up the department and shelf ids, the catalog tag strings and an
 * optional tag banner. It then casts the main attributes and fills each nullable field with a
 * neutral default. The template video is converted through TemplateVideoMapper only when present.
 */
package app.di2

import app.credits.ProductSearchMapper
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.included.DepartmentIncluded
import com.velrevo.data.models.included.ShelfIncluded
import com.velrevo.data.models.included.StoreProductCatalogTagsIncluded
import com.velrevo.data.models.included.TagIncluded
import com.velrevo.data.models.search.ProductSearchResponseAttributes
import com.velrevo.domain.models.campaign.DataTag
import com.velrevo.domain.models.search.SearchModel
import app.video.TemplateVideoMapper

/**
 * Implements (ResponseJsonApi) -> SearchModel.ProductSearch, so it can be passed wherever a plain
 * mapping function is expected.
 */
class ProductSearchMappingReference(private val productSearchMapper: ProductSearchMapper) :
    (ResponseJsonApi) -> SearchModel.ProductSearch {
    override operator fun invoke(input: ResponseJsonApi): SearchModel.ProductSearch {
        // Stays 0 when no department relationship exists; with several, the last one in the list
        // wins, and the same holds for dataShelf.
        var dataDepartment = 0L
        var dataShelf = 0L
        // Catalog tags keep relationship order, and duplicates are kept as they come.
        var dataTag = ArrayList<String>()
        // Remains null unless a TagIncluded relationship appears; if more than one appears, the
        // last one overwrites the earlier ones.
        var tag: DataTag.Tag? = null
        // Relationships of any other attribute type hit the empty else branch and are skipped.
        input.relationships.forEach { relationship ->
            when (val attributes = relationship.attributes) {
                is DepartmentIncluded.DepartmentAttributes -> {
                    dataDepartment = relationship.id.toLong()
                }

                is ShelfIncluded.ShelfAttributes -> {
                    dataShelf = relationship.id.toLong()
                }

                is StoreProductCatalogTagsIncluded.StoreProductCatalogTagsAttributes -> {
                    dataTag.add(attributes.tag)
                }

                is TagIncluded.TagAttributes -> {
                    tag = DataTag.Tag(
                        title = attributes.title,
                        description = attributes.description,
                        buttonText = attributes.buttonText,
                        tagText = attributes.tagText,
                        urlStyles = attributes.urlStyles
                    )
                }

                else -> {}
            }
        }
        // Throws ClassCastException if the main attributes are not
        // ProductSearchResponseAttributes, so the whole mapping fails rather than returning a
        // partial product.
        val attributes = input.attributes as ProductSearchResponseAttributes
        // Nulls become "", 0.0, 0, 0L, false or an empty list, so a null price yields 0.0.
        // publicPrice, status and firstOrderSpecialPrice are passed through without a default.
        return SearchModel.ProductSearch(
            id = input.id.toLong(),
            name = attributes.name ?: "",
            price = attributes.price ?: 0.0,
            specialPrice = attributes.specialPrice ?: 0.0,
            description = attributes.description ?: "",
            storeId = attributes.storeId ?: 0L,
            discountPercentage = attributes.discountPercentage ?: 0.0,
            quantitySpecialPrice = attributes.quantitySpecialPrice ?: 0,
            imageLargeUrl = attributes.imageLargeUrl ?: "",
            imageMediumUrl = attributes.imageMediumUrl ?: "",
            imageSmallUrl = attributes.imageSmallUrl ?: "",
            imageAppUrl = attributes.imageAppUrl ?: "",
            isBestPrice = attributes.isBestPrice ?: false,
            quantity = attributes.quantity ?: "",
            unit = attributes.unit ?: "",
            hasWarning = attributes.hasWarning ?: false,
            deliveryDiscountAmount = attributes.deliveryDiscountAmount ?: 0.0,
            pum = attributes.pum ?: ArrayList(),
            volume = attributes.volume ?: 0.0,
            weight = attributes.weight ?: 0.0,
            departmentId = dataDepartment,
            shelfId = dataShelf,
            publicPrice = attributes.publicPrice,
            status = attributes.status,
            firstOrderSpecialPrice = attributes.firstOrderSpecialPrice,
            storeProductCatalogTags = dataTag,
            tag = tag,
            templateVideo = attributes.templateVideo?.let { TemplateVideoMapper.toTemplateVideo(it) }
        )
    }
}
