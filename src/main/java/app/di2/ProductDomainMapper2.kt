/*
 * Converts a presentation ProductModel into the cart domain ProductModel, replacing nullable
 * fields with fixed defaults and copying the rest. Downstream, a missing value then looks the same
 * as a real zero or empty string.
 */
package app.di2

import com.velrevo.presentation.models.ProductModel
import app.mapper.CartModelPresenter

class ProductDomainMapper2(
    private val receiver: CartModelPresenter
): Function1<ProductModel, com.velrevo.domain.models.cart.ProductModel> {
    override fun invoke(p1: ProductModel): com.velrevo.domain.models.cart.ProductModel {
        val id = p1.id
        // Missing ids become 0L, so a product with no shelfId maps to shelfId 0.
        val storeProductId = p1.storeProductId ?: 0L
        val storeId = p1.storeId ?: 0L
        val departmentId = p1.departmentId ?: 0L
        val shelfId = p1.shelfId ?: 0L
        // Absent text, here and below, becomes the empty string.
        val name = p1.name ?: ""
        val pum = p1.pum ?: ""
        val quantity = p1.quantity ?: ""
        val unit = p1.unit ?: ""
        val cartQuantity = p1.cartQuantity

        val description = p1.description ?: ""
        // Missing amounts become 0.0; price null with specialPrice 3.5 gives 0.0 and 3.5.
        val price = p1.price ?: 0.0
        val specialPrice = p1.specialPrice ?: 0.0

        val quantitySpecialPrice = p1.quantitySpecialPrice ?: 0
        val discountPercentage = p1.discountPercentage ?: 0.0

        val deliveryDiscountAmount = p1.deliveryDiscountAmount ?: 0.0

        val hasAgeWarning = p1.hasAgeWarning

        val imageLargeUrl = p1.imageLargeUrl ?: ""
        val imageMediumUrl = p1.imageMediumUrl ?: ""
        val imageSmallUrl = p1.imageSmallUrl ?: ""
        val imageAppUrl = p1.imageAppUrl ?: ""

        val showPromotionalModal = p1.showPromotionalModal

        val modality = p1.modality ?: ""

        val volume = p1.volume ?: 0.00
        val weight = p1.weight ?: 0.00

        val suggested = p1.suggested ?: 0
        val sponsored = p1.sponsored ?: 0
        // isBestPrice is carried as bestPrice, defaulting to 0.
        val bestPrice = p1.isBestPrice ?: 0
        // id, cartQuantity, hasAgeWarning, showPromotionalModal and publicPrice get no default and
        // pass through as read.
        val publicPrice = p1.publicPrice
        // Arguments are positional, so this order must match the domain constructor. Swapping two
        // same-typed values such as price and specialPrice would still compile.
        return com.velrevo.domain.models.cart.ProductModel(
            id,
            storeProductId,
            storeId,
            departmentId,
            shelfId,
            name,
            pum,
            quantity,
            unit,
            cartQuantity,
            description,
            price,
            specialPrice,
            quantitySpecialPrice,
            discountPercentage,
            deliveryDiscountAmount,
            hasAgeWarning,
            imageLargeUrl,
            imageMediumUrl,
            imageSmallUrl,
            imageAppUrl,
            showPromotionalModal,
            modality,
            volume,
            weight,
            suggested,
            sponsored,
            bestPrice,
            publicPrice
        )
    }
}
