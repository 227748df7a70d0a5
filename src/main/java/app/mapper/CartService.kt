package app.mapper

import com.velrevo.domain.models.cart.CartQuantity
import com.velrevo.presentation.models.Store

class CartService {
    fun toPresentation(
        input: com.velrevo.domain.models.Store,
        quantities: List<CartQuantity> = emptyList()
    ): Store {
        // Uses the first CartQuantity whose modality equals the store id. With no match, or with
        // the default empty list, the count is 0. For example, an entry with modality 5 and
        // cartQuantity 3 gives 3 for store id 5.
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

    /**
     * The domain store a presentation store was built from: imageLargeUrl and imageSmallUrl go
     * back to logoURL and logoSmallURL; the cart count is dropped.
     */
    fun toDomain(input: Store): com.velrevo.domain.models.Store = object : com.velrevo.domain.models.Store {
        // Each property is read from input once, when the object is built, not on every access.
        override val id = input.id
        override val storeId = input.storeId
        override val warehouseId = input.warehouseId
        override val zoneId = input.zoneId
        override val title = input.title
        override val subtitle = input.subtitle
        override val description = input.description
        override val logoURL = input.imageLargeUrl
        override val logoSmallURL = input.imageSmallUrl
        override val colorCode = input.colorCode
        override val secondaryColorCode = input.secondaryColorCode
        override val isExpress = input.isExpress
        override val addressRequired = input.addressRequired
        override val type = input.type
        override val minimumOrderAmountFreeDelivery = input.minimumOrderAmountFreeDelivery
        override val freeDeliveryFirstOrder = input.freeDeliveryFirstOrder
        override val minimumOrderAmount = input.minimumOrderAmount
        override val showWithoutCoverage = input.showWithoutCoverage
        override val velrevoInvoice = input.velrevoInvoice
        override val businessStatus = input.businessStatus
    }
}
