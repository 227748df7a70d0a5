/*
 * Turns a search-result product into the presentation ProductModel. It starts from an empty model
 * and sets each field from the search product, renaming a few on the way (quantityInCart to
 * cartQuantity, hasWarning to hasAgeWarning).
 */
package app.mapper

import com.velrevo.presentation.models.ProductModel
import com.velrevo.presentation.models.ProductSearch
import app.json.concatenatePum as concatenate

class ApiClient2 {
    fun fromSearch(product: ProductSearch) = ProductModel().also {
        it.id = product.id
        it.storeId = product.storeId
        it.departmentId = product.departmentId
        it.name = product.name
        // pum goes through the imported concatenatePum extension instead of being copied as is.
        it.pum = product.pum.concatenate()
        it.unit = product.unit
        it.quantity = product.quantity
        it.description = product.description
        it.cartQuantity = product.quantityInCart
        it.price = product.price
        it.specialPrice = product.specialPrice
        it.quantitySpecialPrice = product.quantitySpecialPrice
        it.discountPercentage = product.discountPercentage
        it.deliveryDiscountAmount = product.deliveryDiscountAmount
        it.hasAgeWarning = product.hasWarning
        it.imageLargeUrl = product.imageLargeUrl
        it.imageMediumUrl = product.imageMediumUrl
        it.imageSmallUrl = product.imageSmallUrl
        it.imageAppUrl = product.imageAppUrl
        // The model holds best price as an Int flag, so true becomes 1 and false becomes 0.
        it.isBestPrice = if (product.isBestPrice) 1 else 0
        it.shelfId = product.shelfId
        it.volume = product.volume
        it.weight = product.weight
        it.tagText = product.tagText
        it.textColor = product.textColor
        it.backgroundColorTag = product.backgroundColorTag
        // trade only records whether a tag is present. With no tag it is false, and the three tag
        // text fields below become null.
        it.trade = product.tag?.let { true } ?: false
        it.tagTitle = product.tag?.title
        it.tagDescription = product.tag?.description
        it.tagButtonText = product.tag?.buttonText
        it.publicPrice = product.publicPrice
        it.status = product.status
        it.firstOrderSpecialPrice = product.firstOrderSpecialPrice
        it.campaignTags = product.campaignTags
    }
}
