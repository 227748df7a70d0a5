/*
 * Builds the product detail in two steps. One pass over the relationships collects the department,
 * shelf, tag, images, details and catalogue tags by attribute type. Then the main attributes are
 * copied into ProductDetail together with what was collected.
 */
package app.credits

import app.video.TemplateVideoMapper
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.included.DepartmentIncluded
import com.velrevo.data.models.included.DetailsIncluded
import com.velrevo.data.models.included.ImagesIncluded
import com.velrevo.data.models.included.ShelfIncluded
import com.velrevo.data.models.included.StoreProductCatalogTagsIncluded
import com.velrevo.data.models.included.TagIncluded
import com.velrevo.data.models.productDetail.ProductDetailResponseAttributes
import com.velrevo.domain.models.ProductDetail
import com.velrevo.domain.models.campaign.DataTag

/** Maps the store product of the product detail screen (3.0/stores/{storeId}/products/{productId}). */
class StoreProductMapper {

    /**
     * The department, shelf and tag come from the included relationships (the last one of each kind
     * wins); images, details and catalog tags keep the response order.
     */
    fun mapToDomainProductDetail(response: ResponseJsonApi): ProductDetail {
        // Each pair holds the relationship's id and name. Both stay null when no such relationship
        // is present.
        var department: Pair<String, String>? = null
        var shelf: Pair<String, String>? = null
        var tag: DataTag.Tag? = null
        // These lists are filled in place and handed to ProductDetail as they are, so they can be
        // empty.
        val images = ArrayList<String>()
        val details = ArrayList<ProductDetail.Detail>()
        val catalogTags = ArrayList<String>()
        // Single kinds are overwritten on each match: with shelves "3" then "8", shelf ends up as
        // the "8" one. Repeated kinds append instead, so three image relationships give three URLs
        // in response order.
        for (included in response.relationships) {
            // There is no else branch, so relationships of any other attribute type are skipped
            // without error.
            when (val attributes = included.attributes) {
                is DepartmentIncluded.DepartmentAttributes -> department = included.id to attributes.name
                is ShelfIncluded.ShelfAttributes -> shelf = included.id to attributes.name
                is ImagesIncluded.ImagesAttributes -> images.add(attributes.imageLargeUrl)
                is DetailsIncluded.DetailsAttributes -> details.add(ProductDetail.Detail(attributes.name, attributes.description))
                is StoreProductCatalogTagsIncluded.StoreProductCatalogTagsAttributes -> catalogTags.add(attributes.tag)
                is TagIncluded.TagAttributes -> tag = DataTag.Tag(
                    attributes.title, attributes.description, attributes.buttonText, attributes.tagText, attributes.urlStyles
                )
            }
        }
        // Read after the loop. An unchecked cast that throws ClassCastException for another
        // attribute type.
        val attributes = response.attributes as ProductDetailResponseAttributes
        // A missing department or shelf leaves both its id and its name null rather than failing,
        // unlike the favorite product mapping.
        return ProductDetail(
            id = response.id.toLong(), name = attributes.name, slug = attributes.slug, storeId = attributes.storeId,
            isBestPrice = attributes.isBestPrice, isMarketplace = attributes.isMarketplace, hasWarning = attributes.hasWarning,
            href = attributes.href, price = attributes.price, specialPrice = attributes.specialPrice,
            publicPrice = attributes.publicPrice, description = attributes.description,
            departmentId = department?.first, department = department?.second, shelfId = shelf?.first, shelf = shelf?.second,
            warehouseId = attributes.warehouseId, firstOrderSpecialPrice = attributes.firstOrderSpecialPrice,
            discountPercentage = attributes.discountPercentage, quantitySpecialPrice = attributes.quantitySpecialPrice,
            imageLargeUrl = attributes.imageLargeUrl, imageMediumUrl = attributes.imageMediumUrl,
            imageSmallUrl = attributes.imageSmallUrl, imageAppUrl = attributes.imageAppUrl, productImages = images,
            quantity = attributes.quantity, unit = attributes.unit, deliveryDiscountAmount = attributes.deliveryDiscountAmount,
            marketplaceDeliveryDays = attributes.marketplaceDeliveryDays, pum = attributes.pum,
            volume = attributes.volume, weight = attributes.weight, sponsored = attributes.sponsored,
            details = details, templateVideo = attributes.templateVideo?.let { TemplateVideoMapper.toTemplateVideo(it) },
            campaignTags = catalogTags, tag = tag
        )
    }
}
