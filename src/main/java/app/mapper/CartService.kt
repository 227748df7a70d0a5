package app.mapper

import com.velrevo.domain.models.cart.CartQuantity
import com.velrevo.presentation.models.Store

class CartService {
    /**
     * logoURL and logoSmallURL are renamed to imageLargeUrl and imageSmallUrl.
     */
    fun toPresentation(
        input: com.velrevo.domain.models.Store,
        quantities: List<CartQuantity> = emptyList()
    ): Store {
        // Matches a quantity's modality against the store id. With duplicates the first match
        // wins; an empty list or no match gives 0.
        val cartQuantity = quantities
            .firstOrNull { it.modality == input.id }?.cartQuantity ?: 0L

        return Store(
            id = input.id,
            storeId = input.storeId,
            title = input.title,
            subtitle = input.subtitle,
            description = input.description,
            zoneId = input.zoneId,
            warehouseId = input.warehouseId,
            isExpress = input.isExpress,
            type = input.type,
            imageLargeUrl = input.logoURL,
            imageSmallUrl = input.logoSmallURL,
            colorCode = input.colorCode,
            secondaryColorCode = input.secondaryColorCode,
            minimumOrderAmount = input.minimumOrderAmount,
            minimumOrderAmountFreeDelivery = input.minimumOrderAmountFreeDelivery,
            showWithoutCoverage = input.showWithoutCoverage,
            addressRequired = input.addressRequired,
            businessStatus = input.businessStatus,
            velrevoInvoice = input.velrevoInvoice,
            freeDeliveryFirstOrder = input.freeDeliveryFirstOrder,
            quantityProductsInCart = cartQuantity
        )
    }
}
