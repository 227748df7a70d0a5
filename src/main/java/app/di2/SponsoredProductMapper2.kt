/*
 * Converts a domain SponsoredProduct into a presentation ProductModel by setting fields on a newly
 * constructed instance. It widens ids to Long and flattens the optional tag into separate fields.
 */
package app.di2

import com.velrevo.presentation.models.toParcelable as toTemplateVideo
import app.presentation.mappers.ProductPresentationMapper
import com.velrevo.domain.models.products.SponsoredProduct
import com.velrevo.presentation.models.ProductModel

class SponsoredProductMapper2(val provider: ProductPresentationMapper) : (SponsoredProduct) -> ProductModel {


    override fun invoke(input: SponsoredProduct): ProductModel =
            ProductModel().apply {
                id = input.id.toLong()
                storeId = input.storeId.toLong()
                // A null departmentId stays null, and shelfId below follows the same rule.
                departmentId = input.departmentId?.toLong()
                name = input.name
                pum = input.pum
                unit = input.unit
                quantity = input.quantity
                // The description is always cleared, whatever the input holds.
                description = null
                cartQuantity = input.quantityInCart
                price = input.price
                specialPrice = input.specialPrice
                quantitySpecialPrice = input.quantitySpecialPrice
                // Only discountPercentage falls back to 0.0; deliveryDiscountAmount is passed
                // through unchanged, null included.
                discountPercentage = input.discountPercentage ?: 0.0
                deliveryDiscountAmount = input.deliveryDiscountAmount
                hasAgeWarning = input.hasWarning
                imageLargeUrl = input.imageLargeUrl
                imageMediumUrl = input.imageMediumUrl
                imageSmallUrl = input.imageSmallUrl
                imageAppUrl = input.imageAppUrl
                // true maps to 1 and false maps to 0.
                isBestPrice = if (input.isBestPrice) 1 else 0
                shelfId = input.shelfId?.toLong()
                volume = input.volume
                weight = input.weight
                textColor = input.textColor
                backgroundColorTag = input.backgroundColorTag
                // trade is true exactly when a tag exists; with no tag, the four tag fields below
                // are all null.
                trade = input.tag != null
                tagText = input.tag?.tagText
                tagButtonText = input.tag?.buttonText
                tagTitle = input.tag?.title
                tagDescription = input.tag?.description
                publicPrice = input.publicPrice
                firstOrderSpecialPrice = input.firstOrderSpecialPrice
                // The template video, when present, is converted with toParcelable, which is
                // imported here as toTemplateVideo.
                templateVideo = input.templateVideo?.toTemplateVideo()
                campaignTags = input.storeProductCatalogTags
            }
}
