/*
 * Converts a JSON:API shopping-bag-tax resource into a cart ProductModel of type SHOPPING_TAX_BAG.
 * It copies the catalogue fields and fills the cart-only fields with fixed zeros, false or null.
 */
package app.di2

import app.data.taxes.ShoppingBagTaxDataMapper
import app.json.concatenatePum
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.taxes.ShoppingBagTaxResponse
import com.velrevo.domain.models.cart.ProductModel
import com.velrevo.domain.models.product.ProductType

class ShoppingBagTaxMapper(private val shoppingBagTaxDataMapper: ShoppingBagTaxDataMapper) : (ResponseJsonApi) -> ProductModel {
    override fun invoke(input: ResponseJsonApi): ProductModel = with(input) {
        // Throws if the attributes are not ShoppingBagTaxResponse.Attributes; with(input) also
        // makes id refer to the input.
        val attributes = input.attributes as ShoppingBagTaxResponse.Attributes

        // The resource id fills both id and productId, so a non-numeric id throws
        // NumberFormatException. specialPrice is parsed leniently: "1200.5" gives 1200.5, while
        // null or unparsable text gives 0.0. The other missing optional values also default to
        // zero, and isBestPrice and sponsored become 1 or 0.
        ProductModel(
            id = id.toLong(),
            productId = id.toLong(),
            storeId = attributes.storeId.toLong(),
            departmentId = 0L,
            shelfId = 0L,
            name = attributes.name,
            pum = attributes.pum.concatenatePum(),
            quantity = attributes.quantity,
            unit = attributes.unit,
            cartQuantity = 0,
            description = attributes.description,
            price = attributes.price.toDouble(),
            specialPrice = attributes.specialPrice?.toDoubleOrNull() ?: 0.0,
            quantitySpecialPrice = attributes.quantitySpecialPrice ?: 0,
            discountPercentage = attributes.discountPercentage ?: 0.0,
            deliveryDiscountAmount = attributes.deliveryDiscountAmount ?: 0.0,
            hasAgeWarning = attributes.hasWarning,
            imageLargeUrl = attributes.imageLargeUrl,
            imageMediumUrl = attributes.imageMediumUrl,
            imageSmallUrl = attributes.imageSmallUrl,
            imageAppUrl = attributes.imageAppUrl,
            showPromotionalModal = false,
            modality = null,
            volume = attributes.volume.toDouble(),
            weight = attributes.weight.toDouble(),
            suggested = 0,
            bestPrice = if (attributes.isBestPrice) 1 else 0,
            sponsored = if (attributes.sponsored) 1 else 0,
            publicPrice = attributes.publicPrice.toDouble(),
            productType = ProductType.SHOPPING_TAX_BAG
        )
    }
}
