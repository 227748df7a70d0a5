/*
 * Converts one JSON:API cart resource into the domain model in a single pass, keeping no state
 * between calls.
 */
package app.di2

import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.domain.models.cartFromOrder.ProductsCartFromOrder
import com.velrevo.domain.models.product.toProductType
import com.velrevo.data.models.cartFromOrder.ProductsCartFromOrderResponse

/**
 * Maps one product of an order's cart (its JSON:API attributes) to the cart-from-order model; the
 * response carries no department, shelf or campaign tags, so those stay empty.
 */
class MapProductsCartFunction : Function1<ResponseJsonApi, ProductsCartFromOrder> {
    /**
     * The cast throws ClassCastException when attributes hold any other type, and run lets the
     * fields below be read by bare name.
     */
    override fun invoke(res: ResponseJsonApi): ProductsCartFromOrder = (res.attributes as ProductsCartFromOrderResponse).run {
        // A non-numeric id becomes 0 ("42" gives 42L, "abc" gives 0L), null volume and weight
        // become 0.0, a null firstOrderSpecialPrice becomes false, and the response's quantity is
        // stored as quantityUnit.
        ProductsCartFromOrder(
            id = res.id.toLongOrNull() ?: 0L, name = name, price = price, specialPrice = specialPrice,
            description = description, publicPrice = publicPrice, storeId = storeId,
            discountPercentage = discountPercentage, quantitySpecialPrice = quantitySpecialPrice,
            imageLargeUrl = imageLargeUrl, imageMediumUrl = imageMediumUrl, imageSmallUrl = imageSmallUrl,
            imageAppUrl = imageAppUrl, isBestPrice = isBestPrice, quantityUnit = quantity, unit = unit,
            hasWarning = hasWarning, deliveryDiscountAmount = deliveryDiscountAmount, pum = pum,
            volume = volume ?: 0.0, weight = weight ?: 0.0, departmentId = 0L, shelfId = 0L,
            isSponsored = sponsored, firstOrderSpecialPrice = firstOrderSpecialPrice ?: false,
            productType = typeProduct.toProductType(), quantityCart = quantityCart, slug = slug, href = href, status = status
        )
    }
}
