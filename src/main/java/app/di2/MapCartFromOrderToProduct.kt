/*
 * Fills a new ProductModel field by field from the order's product. Most values are copied as they
 * are, and a few are renamed, defaulted or formatted on the way. A ProductModel property not
 * assigned here keeps the value ProductModel() gave it.
 */
package app.di2

import app.json.PumFormatter
import com.velrevo.domain.models.cartFromOrder.ProductsCartFromOrder
import com.velrevo.presentation.models.ProductModel

/**
 * Copies an order's cart product into a fresh presentation model.
 */
class MapCartFromOrderToProduct : Function1<ProductsCartFromOrder, ProductModel> {
    public override operator fun invoke(p1: ProductsCartFromOrder): ProductModel {
        val model = ProductModel()
        model.id = p1.id
        model.storeId = p1.storeId
        model.departmentId = p1.departmentId
        model.name = p1.name
        model.price = p1.price
        // A missing special price becomes 0.0, so the model always gets a number: null gives 0.0,
        // and 4.5 stays 4.5.
        model.specialPrice = p1.specialPrice ?: 0.0
        model.description = p1.description
        model.quantitySpecialPrice = p1.quantitySpecialPrice
        model.imageAppUrl = p1.imageAppUrl
        model.imageMediumUrl = p1.imageMediumUrl
        model.imageLargeUrl = p1.imageLargeUrl
        // The source flag hasWarning is stored under the model's hasAgeWarning name.
        model.hasAgeWarning = p1.hasWarning
        model.discountPercentage = p1.discountPercentage
        model.deliveryDiscountAmount = p1.deliveryDiscountAmount
        // The raw pum is not copied but passed through PumFormatter.format, so model.pum holds
        // that formatter's output.
        model.pum = PumFormatter.format(p1.pum)
        model.slug = p1.slug
        model.unit = p1.unit
        // The names cross here: quantityUnit feeds quantity and quantityCart feeds cartQuantity.
        // Swapping the two lines would put one count in place of the other.
        model.quantity = p1.quantityUnit
        model.cartQuantity = p1.quantityCart
        model.volume = p1.volume
        model.weight = p1.weight
        model.status = p1.status
        model.campaignTags = p1.campaignTags
        model.type = p1.productType
        return model
    }
}
