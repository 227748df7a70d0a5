/*
 * Converts the domain ProductBanner into the presentation ProductBanner of the same simple name,
 * copying most fields unchanged. Both types are written fully qualified because their simple names
 * clash.
 */
package app.di2

import app.mapper.AuthService

class ProductBannerMappingFunction(
    private val service: AuthService
) : (com.velrevo.domain.models.banners.ProductBanner) -> com.velrevo.presentation.models.banners.ProductBanner {
    override fun invoke(input: com.velrevo.domain.models.banners.ProductBanner): com.velrevo.presentation.models.banners.ProductBanner {
        // Two fields are not plain copies. The pum entries are joined into one string with " - "
        // between them, so ["a", "b"] becomes "a - b" and an empty pum becomes an empty string.
        // cartQuantity is always set to 0 whatever the input holds.
        return com.velrevo.presentation.models.banners.ProductBanner(
            id = input.id,
            name = input.name,
            price = input.price,
            specialPrice = input.specialPrice,
            publicPrice = input.publicPrice,
            description = input.description,
            storeId = input.storeId,
            discountPercentage = input.discountPercentage,
            quantitySpecialPrice = input.quantitySpecialPrice,
            imageLargeUrl = input.imageLargeUrl,
            imageMediumUrl = input.imageMediumUrl,
            imageSmallUrl = input.imageSmallUrl,
            imageAppUrl = input.imageAppUrl,
            isBestPrice = input.isBestPrice,
            quantityUnit = input.quantityUnit,
            unit = input.unit,
            hasWarning = input.hasWarning,
            deliveryDiscountAmount = input.deliveryDiscountAmount,
            pum = input.pum.joinToString(" - "),
            volume = input.volume,
            weight = input.weight,
            departmentId = input.departmentId,
            shelfId = input.shelfId,
            isSponsored = input.isSponsored,
            tag = input.tag,
            tagText = input.tagText,
            textColor = input.textColor,
            backgroundColorTag = input.backgroundColorTag,
            cartQuantity = 0,
            firstOrderSpecialPrice = input.firstOrderSpecialPrice,
            templateVideo = input.templateVideo,
        )
    }
}
