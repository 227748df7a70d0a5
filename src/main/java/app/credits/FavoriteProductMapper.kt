/*
 * Builds a FavoriteProduct from one JSON API resource. The plain fields come straight from the
 * attributes, while the department, shelf, tag and catalogue tags are picked out of the
 * relationships by their attribute type.
 */
package app.credits

import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.favoriteProducts.FavoriteProductsResponseAttributes
import com.velrevo.data.models.included.DepartmentIncluded.DepartmentAttributes
import com.velrevo.data.models.included.ShelfIncluded.ShelfAttributes
import com.velrevo.data.models.included.StoreProductCatalogTagsIncluded.StoreProductCatalogTagsAttributes
import com.velrevo.data.models.included.TagIncluded.TagAttributes
import com.velrevo.domain.models.campaign.DataTag
import com.velrevo.domain.models.favoriteProducts.FavoriteProduct
import mappers.toTemplateVideo

/** Maps one of the user's popular products (3.1/stores/{storeId}/users/products/popular). */
class FavoriteProductMapper {

    /**
     * The department and shelf ids come from the included relationships (a product without them
     * fails the mapping); the tag is the first one, catalogue tags keep the response order.
     */
    fun mapToDomainFavoriteProduct(response: ResponseJsonApi): FavoriteProduct {
        // An unchecked cast: a resource with other attributes throws ClassCastException instead of
        // being mapped.
        val attributes = response.attributes as FavoriteProductsResponseAttributes
        // Null when no relationship carries tag attributes; any tag relationships after the first
        // are ignored.
        val tag = response.relationships.firstOrNull { it.attributes is TagAttributes }?.let {
            val tagAttributes = it.attributes as TagAttributes
            DataTag.Tag(tagAttributes.title, tagAttributes.description, tagAttributes.buttonText, tagAttributes.tagText, tagAttributes.urlStyles)
        }
        return with(attributes) {
            // Example: relationships [Department "5", Shelf "9", CatalogTag "promo"] give
            // departmentId 5, shelfId 9, tag null and storeProductCatalogTags ["promo"]. An id
            // that is not numeric throws NumberFormatException, and first throws
            // NoSuchElementException when the department or shelf is missing. Catalogue
            // relationships whose tag is null are dropped by mapNotNull.
            FavoriteProduct(
                id = response.id.toLong(),
                departmentId = response.relationships.first { it.attributes is DepartmentAttributes }.id.toLong(),
                shelfId = response.relationships.first { it.attributes is ShelfAttributes }.id.toLong(),
                deliveryDiscountAmount = deliveryDiscountAmount, discountPercentage = discountPercentage,
                hasWarning = hasWarning, href = href, imageAppUrl = imageAppUrl, imageLargeUrl = imageLargeUrl,
                imageMediumUrl = imageMediumUrl, imageSmallUrl = imageSmallUrl, isBestPrice = isBestPrice,
                isMarketplace = isMarketplace, marketplaceDeliveryDays = marketplaceDeliveryDays, name = name,
                price = price, publicPrice = publicPrice, pum = pum, quantity = quantity,
                quantitySpecialPrice = quantitySpecialPrice, slug = slug, specialPrice = specialPrice, status = status,
                storeId = storeId, unit = unit, volume = volume, weight = weight, firstOrderSpecialPrice = firstOrderSpecialPrice,
                storeProductCatalogTags = response.relationships.mapNotNull { (it.attributes as? StoreProductCatalogTagsAttributes)?.tag },
                tag = tag,
                templateVideo = templateVideo?.toTemplateVideo()
            )
        }
    }
}
