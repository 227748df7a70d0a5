/*
 * Converts a JSON:API stores list into StoreLegacyImpl objects, one per entry in input order, and
 * fills in defaults for the optional attributes.
 */
package app.di2

import app.checkout.data.CheckoutRepository
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.stores.GetStoresResponseAttributes
import com.velrevo.domain.models.StoreLegacyImpl
import stores.normalizeColor
import com.velrevo.domain.models.toStoreStatus
import java.util.Locale

/** Reference to mapToStoreFromApi31 bound to CheckoutRepository */
class StoresMapperRef(private val repo: CheckoutRepository) :
    Function1<ResponseJsonApiList, List<StoreLegacyImpl>> {
    /**
     * Each entry's attributes must be GetStoresResponseAttributes, or the cast throws.
     */
    override fun invoke(input: ResponseJsonApiList): List<StoreLegacyImpl> =
        input.data.map { api ->
            val attrs = api.attributes as GetStoresResponseAttributes
            // The arguments are positional. A null storeId becomes 0. A null or false isExpress
            // becomes false. Both colors are uppercased with Locale.ROOT before normalizeColor, so
            // the device locale cannot change the case mapping. A null secondary color becomes an
            // empty string.
            StoreLegacyImpl(
                api.id,
                attrs.storeId ?: 0,
                attrs.title,
                attrs.deliveryTime,
                attrs.description,
                attrs.zoneId,
                attrs.warehouseId,
                attrs.isExpress == true,
                attrs.type,
                attrs.logoURL,
                attrs.logoSmallURL,
                attrs.appBackgroundColor
                    .uppercase(Locale.ROOT)
                    .normalizeColor(),
                attrs.appBackgroundSecondaryColor?.uppercase(Locale.ROOT)?.normalizeColor() ?: "",
                attrs.addressRequired,
                attrs.businessStatus.toStoreStatus(),
                attrs.showWithoutCoverage,
                attrs.minimumOrderAmount,
                attrs.minimumOrderAmountFreeDelivery,
                attrs.velrevoInvoice,
                attrs.freeDeliveryFirstOrder
            )
        }
}
