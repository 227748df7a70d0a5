/*
 * Fills a ProductModel field by field from a cart database row with totals. It starts from a
 * default-constructed model and sets each property inside apply.
 */
package app.di2

import app.credits.CartEntityModelMapper
import com.velrevo.data.db.entities.queries.CartEntityWithTotal
import com.velrevo.presentation.models.ProductModel

/**
 * Maps a [com.velrevo.data.db.entities.queries.CartEntityWithTotal] to a
 * [com.velrevo.presentation.models.ProductModel].
 */
class ProductEntityToModelMappingFunction(private val mapper: CartEntityModelMapper) :
    (CartEntityWithTotal) -> ProductModel {
    override fun invoke(input: CartEntityWithTotal): ProductModel {
        // apply returns the same ProductModel after the assignments, so any property not set below
        // keeps the default that ProductModel() gives it.
        return ProductModel().apply {
            // The row's productId becomes the model's id, the only renamed field here; every other
            // property keeps its name.
            id = input.productId
            price = input.price
            specialPrice = input.specialPrice
            quantitySpecialPrice = input.quantitySpecialPrice
            cartQuantity = input.cartQuantity
            storeId = input.storeId
            departmentId = input.departmentId
            shelfId = input.shelfId
            name = input.name
            description = input.description
            discountPercentage = input.discountPercentage
            deliveryDiscountAmount = input.deliveryDiscountAmount
            hasAgeWarning = input.hasAgeWarning
            imageLargeUrl = input.imageLargeUrl
            imageMediumUrl = input.imageMediumUrl
            imageSmallUrl = input.imageSmallUrl
            imageAppUrl = input.imageAppUrl
            // totalWithDiscount is copied as stored on the row, and nothing is recomputed from
            // price or quantity.
            totalWithDiscount = input.totalWithDiscount
            pum = input.pum
            quantity = input.quantity
            unit = input.unit
            showPromotionalModal = input.showPromotionalModal
            bestPrice = input.bestPrice
            sponsored = input.sponsored
            suggested = input.suggested
            modality = input.modality
            volume = input.volume
            weight = input.weight
        }
    }
}
