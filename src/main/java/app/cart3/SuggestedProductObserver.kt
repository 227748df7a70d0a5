/*
 * Builds a ProductModel from a suggested item and sends it through ProductEvents.selectProduct.
 * When the selection result is true, AddSuggestedProductLambda tracks it with the chosen quantity
 * and reloads the suggestions. Item fields are copied one to one, except that the Boolean flags
 * isBestPrice and sponsored become 1 or 0.
 */
package app.cart3

import androidx.lifecycle.Observer
import app.events.ProductEvents
import com.velrevo.domain.models.cart.SuggestedProductsInCart
import com.velrevo.presentation.models.ProductModel

class SuggestedProductObserver(
    val owner: CartFragment
): Observer<Any?>  {
    override fun onChanged(value: Any?) {
        // The value must be a Pair; the generic element types are unchecked, so a wrong element
        // type fails only when that element is used.
        val (item, quantity) = value as Pair<SuggestedProductsInCart, Int>
        owner.userSession.value
        val product = ProductModel().apply {
            storeId = item.storeId
            id = item.id
            departmentId = item.departmentId
            shelfId = item.shelfId
            name = item.name
            description = item.description
            price = item.price
            specialPrice = item.specialPrice
            quantitySpecialPrice = item.quantitySpecialPrice
            discountPercentage = item.discountPercentage
            deliveryDiscountAmount = item.deliveryDiscountAmount
            hasAgeWarning = item.hasWarning
            imageLargeUrl = item.imageLargeUrl
            imageMediumUrl = item.imageMediumUrl
            imageSmallUrl = item.imageSmallUrl
            imageAppUrl = item.imageAppUrl
            pum = item.pum
            this.quantity = item.quantity
            unit = item.unit
            isBestPrice = if (item.isBestPrice) 1 else 0
            sponsored = if (item.sponsored) 1 else 0
            volume = item.volume
            weight = item.weight
            firstOrderSpecialPrice = item.firstOrderSpecialPrice
            publicPrice = item.publicPrice
            status = item.status
            campaignTags = item.storeProductCatalogTags
            // cartQuantity is raised by one from the fresh model's initial value; the chosen
            // quantity goes only to the tracking lambda.
            cartQuantity += 1
            suggested = 1
        }
        ProductEvents.selectProduct(product, AddSuggestedProductLambda(this, product, quantity))
    }
}
