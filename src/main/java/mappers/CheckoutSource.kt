/*
 * Copies a favourite product field by field into a new product card model, with no lookups and no
 * state kept between calls.
 */
package mappers

import com.velrevo.domain.models.favoriteProducts.FavoriteProduct
import com.velrevo.presentation.models.ProductModel

/** Receiver of the favourite products' mapping to the product cards (app.di2.ProductModelMapperFunction). */
class CheckoutSource {

    /**
     * Most fields pass through unchanged, and the rest are reshaped. storeId is widened to Long.
     * The pum list is joined with " - ", so ["1 kg", "2 kg"] gives "1 kg - 2 kg" and an empty list
     * gives "". isBestPrice true becomes 1 and false becomes 0. With no tag, the three tag fields
     * are null. ProductModel fields not named here, such as cartQuantity and description, keep
     * their constructor defaults.
     */
    fun mapToProductModel(product: FavoriteProduct): ProductModel = with(product) {
        ProductModel(
            id = id, storeId = storeId.toLong(), departmentId = departmentId, shelfId = shelfId, name = name,
            price = price, specialPrice = specialPrice, quantitySpecialPrice = quantitySpecialPrice,
            discountPercentage = discountPercentage, deliveryDiscountAmount = deliveryDiscountAmount,
            hasAgeWarning = hasWarning, imageLargeUrl = imageLargeUrl, imageMediumUrl = imageMediumUrl,
            imageSmallUrl = imageSmallUrl, imageAppUrl = imageAppUrl, pum = pum.joinToString(" - "),
            quantity = quantity, unit = unit, isBestPrice = if (isBestPrice) 1 else 0, volume = volume,
            weight = weight, firstOrderSpecialPrice = firstOrderSpecialPrice, slug = slug, tagText = tagText,
            textColor = textColor, backgroundColorTag = backgroundColorTag, tagTitle = tag?.title,
            tagDescription = tag?.description, tagButtonText = tag?.buttonText, publicPrice = publicPrice,
            status = status, campaignTags = storeProductCatalogTags
        )
    }
}
