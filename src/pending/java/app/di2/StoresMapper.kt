/*
 * Maps a list response into stores, uppercasing both background colours before toColor, then drops
 * every store whose model is not one of two exact values, keeping response order.
 */
package app.di2

import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.stores.GetStoresResponseAttributes
import com.velrevo.domain.models.StoreImpl
import app.checkout.data.CheckoutRepository
import app.stores.toColor
import com.velrevo.domain.models.toStoreStatus

class StoresMapper(private val receiver: CheckoutRepository) : (ResponseJsonApiList) -> List<StoreImpl> {
    override fun invoke(store: ResponseJsonApiList): List<StoreImpl> {
        // A null secondary colour or a null model becomes an empty string, never null.
        val stores: MutableList<StoreImpl> = store.data.map { data ->
            (data.attributes as GetStoresResponseAttributes).run {
                StoreImpl(
                    data.id,
                    warehouseId,
                    title,
                    deliveryTime,
                    description,
                    zoneId,
                    type,
                    logoURL,
                    logoSmallURL,
                    appBackgroundColor.uppercase().toColor(),
                    appBackgroundSecondaryColor?.uppercase()
                        ?.toColor() ?: "",
                    addressRequired,
                    businessStatus.toStoreStatus(),
                    showWithoutCoverage,
                    minimumOrderAmount,
                    minimumOrderAmountFreeDelivery,
                    velrevoInvoice,
                    freeDeliveryFirstOrder,
                    model ?: ""
                )
            }
        }.toMutableList()

        // Only shop and supermarket models are kept
        val iterator = stores.iterator()
        // Removing through the iterator avoids the ConcurrentModificationException that removing
        // inside a for-each would raise.
        while (iterator.hasNext()) {
            val element = iterator.next()
            // The match is exact and case-sensitive, so a lowercase "tienda" or an empty model
            // from a null field is removed.
            val value = element.model.equals("Tienda") || element.model.equals("Supermercado")
            if (!value) iterator.remove()
        }
        return stores
    }
}
