/*
 * Copies a cart ProductModel into a new CartEntity for storage, one property at a time. Every
 * entity property set here takes the model property of the same name, covering ids, name, pricing,
 * discounts, images, flags, modality and size. The CartMapper receiver scope supplies no value to
 * any assignment, so the result depends only on the model.
 */
package app.di2

import com.velrevo.data.db.entities.CartEntity
import com.velrevo.domain.models.cart.ProductModel
import coupon.mapping.CartMapper

@Suppress("ClassName")
class CartToEntityFunction(private val mapper: CartMapper) : (ProductModel) -> CartEntity {
    override fun invoke(model: ProductModel): CartEntity = with(mapper) {
        // A fresh entity is built on each call; any property not assigned below keeps the
        // CartEntity default.
        CartEntity().apply {
            id = model.id
            productId = model.productId
            storeId = model.storeId
            departmentId = model.departmentId
            shelfId = model.shelfId
            name = model.name
            pum = model.pum
            quantity = model.quantity
            unit = model.unit
            cartQuantity = model.cartQuantity
            description = model.description
            price = model.price
            specialPrice = model.specialPrice
            quantitySpecialPrice = model.quantitySpecialPrice
            discountPercentage = model.discountPercentage
            deliveryDiscountAmount = model.deliveryDiscountAmount
            hasAgeWarning = model.hasAgeWarning
            imageLargeUrl = model.imageLargeUrl
            imageMediumUrl = model.imageMediumUrl
            imageSmallUrl = model.imageSmallUrl
            imageAppUrl = model.imageAppUrl
            showPromotionalModal = model.showPromotionalModal
            modality = model.modality
            volume = model.volume
            weight = model.weight
            suggested = model.suggested
            sponsored = model.sponsored
            bestPrice = model.bestPrice
            // A field added to ProductModel or CartEntity needs a matching line here, or the
            // entity silently keeps its default.
            publicPrice = model.publicPrice
        }
    }
}
