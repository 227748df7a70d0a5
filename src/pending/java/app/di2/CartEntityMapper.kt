/*
 * Turns a stored CartEntity into the cart domain ProductModel by copying every field straight
 * across. There are no defaults or conversions, so the row's values, nulls and zeros included,
 * reach the domain model unchanged.
 */
package app.di2

import com.velrevo.data.db.entities.CartEntity
import com.velrevo.domain.models.cart.ProductModel

internal class CartEntityMapper(
    private val receiver: app.credits.CartApi
): Function1<CartEntity, com.velrevo.domain.models.cart.ProductModel> {
    override fun invoke(p1: CartEntity): com.velrevo.domain.models.cart.ProductModel {
        // Arguments are positional and must follow the domain constructor's order. The entity's
        // productId fills the slot that ProductDomainMapper2 fills with storeProductId.
        return ProductModel(
            p1.id,
            p1.productId,
            p1.storeId,
            p1.departmentId,
            p1.shelfId,
            p1.name,
            p1.pum,
            p1.quantity,
            p1.unit,
            p1.cartQuantity,
            p1.description,
            p1.price,
            p1.specialPrice,
            p1.quantitySpecialPrice,
            p1.discountPercentage,
            p1.deliveryDiscountAmount,
            p1.hasAgeWarning,
            p1.imageLargeUrl,
            p1.imageMediumUrl,
            p1.imageSmallUrl,
            p1.imageAppUrl,
            p1.showPromotionalModal,
            p1.modality,
            p1.volume,
            p1.weight,
            p1.suggested,
            p1.sponsored,
            p1.bestPrice,
            p1.publicPrice
        )
    }
}
