/*
 * Maps product data from the cart domain, banners and product detail into the presentation
 * ProductModel, and maps a ProductModel back into a domain ProductWithSubstitute. Each from*
 * method starts from an empty ProductModel and sets fields in place with also, so any field a
 * method does not set keeps the model's default. The three from* methods treat nulls and types
 * differently. The cart mapping turns nullable text into empty strings, the detail mapping widens
 * ids to Long and defaults a missing public price to 0.0, and the banner mapping copies values as
 * they come.
 */
package app.mapper

import com.velrevo.domain.models.ProductDetail
import com.velrevo.domain.models.cart.ProductModel as ProductModelDomain
import com.velrevo.domain.models.garreTro.ProductWithSubstitute
import com.velrevo.presentation.models.ProductModel
import com.velrevo.presentation.models.banners.ProductBanner
import app.json.concatenatePum as concatenate

class CartModelPresenter {
    /**
     * The domain productId becomes storeProductId while id stays id. bestPrice and productType are
     * copied straight into isBestPrice and type, with no Boolean-to-Int step here.
     */
    fun fromCartProduct(input: ProductModelDomain) = ProductModel().also {
        it.id = input.id
        it.storeProductId = input.productId
        it.storeId = input.storeId
        it.departmentId = input.departmentId
        it.shelfId = input.shelfId
        // orEmpty turns a null into an empty string, so on this path name, pum, quantity, unit,
        // description, the four image URLs and modality are never set to null.
        it.name = input.name.orEmpty()
        it.pum = input.pum.orEmpty()
        it.quantity = input.quantity.orEmpty()
        it.unit = input.unit.orEmpty()
        it.cartQuantity = input.cartQuantity
        it.description = input.description.orEmpty()
        it.price = input.price
        it.specialPrice = input.specialPrice
        it.quantitySpecialPrice = input.quantitySpecialPrice
        it.discountPercentage = input.discountPercentage
        it.deliveryDiscountAmount = input.deliveryDiscountAmount
        it.hasAgeWarning = input.hasAgeWarning
        it.imageLargeUrl = input.imageLargeUrl.orEmpty()
        it.imageMediumUrl = input.imageMediumUrl.orEmpty()
        it.imageSmallUrl = input.imageSmallUrl.orEmpty()
        it.imageAppUrl = input.imageAppUrl.orEmpty()
        it.showPromotionalModal = input.showPromotionalModal
        it.modality = input.modality.orEmpty()
        it.volume = input.volume
        it.weight = input.weight
        it.suggested = input.suggested
        it.sponsored = input.sponsored
        it.isBestPrice = input.bestPrice
        it.publicPrice = input.publicPrice
        it.type = input.productType
    }

    /**
     * Unlike the other two from* methods, this one copies pum without concatenatePum, and quantity
     * comes from the banner's quantityUnit.
     */
    fun fromBanner(product: ProductBanner) = ProductModel().also {
        it.id = product.id
        it.storeId = product.storeId
        it.departmentId = product.departmentId
        it.name = product.name
        it.pum = product.pum
        it.unit = product.unit
        it.quantity = product.quantityUnit
        it.description = product.description
        it.cartQuantity = product.cartQuantity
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
        // The Boolean best price becomes the Int flag 1 or 0, as in the detail mapping below.
        it.isBestPrice = if (product.isBestPrice) 1 else 0
        it.shelfId = product.shelfId
        it.volume = product.volume
        it.weight = product.weight
        // trade is true only when the banner has a tag. The tag title, description and button text
        // come from that tag, or stay null without it.
        it.trade = product.tag?.let { true } ?: false
        it.tagText = product.tagText
        it.textColor = product.textColor
        it.backgroundColorTag = product.backgroundColorTag
        it.tagTitle = product.tag?.title
        it.tagDescription = product.tag?.description
        it.tagButtonText = product.tag?.buttonText
        it.publicPrice = product.publicPrice
    }

    /**
     * storeId is always converted with toLong. departmentId and shelfId are converted only when
     * present and otherwise stay null.
     */
    fun fromProductDetail(product: ProductDetail) = ProductModel().also {
        it.id = product.id
        it.storeId = product.storeId.toLong()
        it.departmentId = product.departmentId?.toLong()
        it.name = product.name
        // A missing pum gives an empty string, while a present one goes through concatenatePum
        // first.
        it.pum = product.pum?.concatenate().orEmpty()
        it.unit = product.unit
        it.quantity = product.quantity
        it.description = product.description
        it.cartQuantity = product.cartQuantity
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
        it.isBestPrice = if (product.isBestPrice) 1 else 0
        it.shelfId = product.shelfId?.toLong()
        it.volume = product.volume
        it.weight = product.weight
        it.trade = product.tag?.let { true } ?: false
        it.tagText = product.tagText
        it.textColor = product.textColor
        it.backgroundColorTag = product.backgroundColorTag
        it.tagTitle = product.tag?.title
        it.tagDescription = product.tag?.description
        it.tagButtonText = product.tag?.buttonText
        // publicPrice is converted to Double and a null becomes 0.0, so this path always sets a
        // number.
        it.publicPrice = product.publicPrice?.toDouble() ?: 0.0
        it.campaignTags = product.campaignTags
    }

    /**
     * Copies the model back field for field into a domain ProductWithSubstitute. hasReplacement
     * does not come from the model; it takes the isRecommended argument, so the caller decides
     * that value.
     */
    fun toProductWithSubstitute(productModel: ProductModel, isRecommended: Boolean) = ProductWithSubstitute(
        id = productModel.id,
        storeId = productModel.storeId,
        storeProductId = productModel.storeProductId,
        store = productModel.store,
        departmentId = productModel.departmentId,
        shelfId = productModel.shelfId,
        departmentName = productModel.departmentName,
        shelf = productModel.shelf,
        name = productModel.name,
        description = productModel.description,
        cartQuantity = productModel.cartQuantity,
        quantityInView = productModel.quantityInView,
        price = productModel.price,
        specialPrice = productModel.specialPrice,
        quantitySpecialPrice = productModel.quantitySpecialPrice,
        discountPercentage = productModel.discountPercentage,
        deliveryDiscountAmount = productModel.deliveryDiscountAmount,
        hasAgeWarning = productModel.hasAgeWarning,
        imageLargeUrl = productModel.imageLargeUrl,
        imageMediumUrl = productModel.imageMediumUrl,
        imageSmallUrl = productModel.imageSmallUrl,
        imageAppUrl = productModel.imageAppUrl,
        totalWithDiscount = productModel.totalWithDiscount,
        bannerId = productModel.bannerId,
        pum = productModel.pum,
        quantity = productModel.quantity,
        unit = productModel.unit,
        showPromotionalModal = productModel.showPromotionalModal,
        isBestPrice = productModel.isBestPrice,
        sponsored = productModel.sponsored,
        suggested = productModel.suggested,
        modality = productModel.modality,
        volume = productModel.volume,
        weight = productModel.weight,
        nutritionFacts = productModel.nutritionFacts,
        product = productModel.product,
        slug = productModel.slug,
        publicPrice = productModel.publicPrice,
        hasReplacement = isRecommended
    )
}
