/*
 * Turns each RecommendedProduct from the cloud response into a ProductModel for the view, one
 * field at a time, keeping the list's order and size, so an empty list stays empty. It is used as
 * a map step in GarreTroViewModel.findRecommendedProductBy.
 */
package garretro

import com.velrevo.domain.models.products.RecommendedProduct
import com.velrevo.presentation.models.ProductModel
import app.json.concatenatePum
import io.reactivex.functions.Function

val RecommendedProductMapper = Function { recommendedProducts: List<RecommendedProduct> ->
    recommendedProducts.map { recommendedProduct ->
        ProductModel().apply {
            // The id is converted to Long because ProductModel and the later lookups use Long ids.
            id = recommendedProduct.id.toLong()
            // A null storeId stays null through the safe call instead of failing.
            storeId = recommendedProduct.storeId?.toLong()
            departmentId = recommendedProduct.departmentId
            shelfId = recommendedProduct.shelfId
            name = recommendedProduct.name
            description = recommendedProduct.description
            price = recommendedProduct.price
            specialPrice = recommendedProduct.specialPrice
            quantitySpecialPrice = recommendedProduct.quantitySpecialPrice
            discountPercentage = recommendedProduct.discountPercentage
            deliveryDiscountAmount = recommendedProduct.deliveryDiscountAmount
            // A missing warning flag counts as no age warning.
            hasAgeWarning = recommendedProduct.hasWarning ?: false
            imageLargeUrl = recommendedProduct.imageLargeUrl
            imageMediumUrl = recommendedProduct.imageMediumUrl
            imageSmallUrl = recommendedProduct.imageSmallUrl
            imageAppUrl = recommendedProduct.imageAppUrl
            // The text comes from concatenatePum applied to the source value.
            pum = recommendedProduct.pum.concatenatePum()
            quantity = recommendedProduct.quantity
            unit = recommendedProduct.unit
            // The Boolean is stored as 1 for true and 0 for false.
            isBestPrice = if (recommendedProduct.isBestPrice) 1 else 0
            volume = recommendedProduct.volume
            weight = recommendedProduct.weight
            slug = recommendedProduct.slug
            publicPrice = recommendedProduct.publicPrice
            campaignTags = recommendedProduct.campaignTags
        }
    }
}
