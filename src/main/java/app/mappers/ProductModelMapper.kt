/*
 * One-way mapping from the domain Product to the presentation ProductModel, building a new
 * ProductModel on each call.
 */
package app.mappers

import com.velrevo.domain.models.department.Product
import com.velrevo.presentation.models.ProductModel

/** A department shelf's product as the cart and the trackers take it. */
class ProductModelMapper {
    fun map(product: Product): ProductModel = with(product) {
        // Most fields are copied by name. hasWarning becomes hasAgeWarning and
        // storeProductCatalogTags becomes campaignTags. The booleans isBestPrice and sponsored
        // become 1 or 0, so a sponsored product gets sponsored = 1.
        ProductModel(
            id = id,
            storeId = storeId,
            departmentId = departmentId,
            shelfId = shelfId,
            name = name,
            cartQuantity = cartQuantity,
            price = price,
            specialPrice = specialPrice,
            quantitySpecialPrice = quantitySpecialPrice,
            discountPercentage = discountPercentage,
            deliveryDiscountAmount = deliveryDiscountAmount,
            hasAgeWarning = hasWarning,
            imageMediumUrl = imageMediumUrl,
            imageAppUrl = imageAppUrl,
            pum = pum,
            quantity = quantity,
            unit = unit,
            isBestPrice = if (isBestPrice) 1 else 0,
            sponsored = if (sponsored) 1 else 0,
            volume = volume,
            weight = weight,
            firstOrderSpecialPrice = firstOrderSpecialPrice,
            tagText = tagText,
            textColor = textColor,
            backgroundColorTag = backgroundColorTag,
            publicPrice = publicPrice,
            campaignTags = storeProductCatalogTags
        )
    }
}
