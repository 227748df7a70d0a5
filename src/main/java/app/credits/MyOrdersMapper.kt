/*
 * Converts a paginated list response of orders into the domain MyOrdersResponse. Each data entry
 * becomes a MyOrder built from its MyOrdersAttributes. The order's store and address come from the
 * first relationship whose attributes have the matching type, so either can be null. Pagination
 * metadata is copied with every missing value replaced by zero.
 */
package app.credits

import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.included.AddressIncluded
import com.velrevo.data.models.included.StoreIncluded
import com.velrevo.data.models.orders.MyOrdersAttributes
import com.velrevo.domain.models.PaginationModel
import com.velrevo.domain.models.orders.MyOrder
import com.velrevo.domain.models.orders.MyOrdersResponse

class MyOrdersMapper {

    fun mapToOrderDomain(from: ResponseJsonApiList): MyOrdersResponse {
        // Keeps the order of from.data, one MyOrder per entry; an empty data list gives an empty
        // orders list.
        val orders = from.data.map {

            // Unchecked cast: an entry whose attributes are not MyOrdersAttributes throws
            // ClassCastException, which stops the mapping of the whole list.
            val orderAttributes = it.attributes as MyOrdersAttributes

            // Only the first store-typed relationship is used and any later ones are ignored. The
            // cast inside let repeats the is-check, so it cannot fail.
            val store = it.relationships.firstOrNull { included ->
                included.attributes is StoreIncluded.AttributesStore
            }?.let { storeIncluded ->
                val storeAttr = storeIncluded.attributes as StoreIncluded.AttributesStore
                // Only the nullable store fields get defaults: a missing minimumOrderAmount or
                // minimumOrderAmountFreeDelivery becomes 0.0, storeId and cityId become 0, and
                // model becomes an empty string.
                MyOrder.Store(
                    id = storeIncluded.id,
                    title = storeAttr.title,
                    deliveryTime = storeAttr.deliveryTime,
                    description = storeAttr.description,
                    slug = storeAttr.slug,
                    appBackgroundColor = storeAttr.appBackgroundColor,
                    type = storeAttr.type,
                    velrevoInvoice = storeAttr.velrevoInvoice,
                    addressRequired = storeAttr.addressRequired,
                    showWithoutCoverage = storeAttr.showWithoutCoverage,
                    freeDeliveryFirstOrder = storeAttr.freeDeliveryFirstOrder,
                    logoUrl = storeAttr.logoUrl,
                    logoSmallUrl = storeAttr.logoSmallUrl,
                    minimumOrderAmount = storeAttr.minimumOrderAmount ?: 0.0,
                    minimumOrderAmountFreeDelivery = storeAttr.minimumOrderAmountFreeDelivery ?: 0.0,
                    storeId = storeAttr.storeId ?: 0,
                    cityId = storeAttr.cityId ?: 0,
                    model = storeAttr.model ?: ""
                )
            }

            // Same first-match lookup as the store, here for address attributes; the relationship
            // id is converted with toLong() to fit MyOrder.Address.
            val address = it.relationships.firstOrNull { included ->
                included.attributes is AddressIncluded.AttributesAddress
            }?.let { addressIncluded ->
                val addressAttr = addressIncluded.attributes as AddressIncluded.AttributesAddress
                MyOrder.Address(
                    id = addressIncluded.id.toLong(),
                    address = addressAttr.address,
                    addressFurther = addressAttr.addressFurther,
                    neighborhood = addressAttr.neighborhood,
                    label = addressAttr.label,
                    latitude = addressAttr.latitude,
                    longitude = addressAttr.longitude,
                    postalCode = addressAttr.postalCode ?: "",
                    outdoorNumber = addressAttr.outdoorNumber ?: "",
                    parts = addressAttr.parts,
                    zoneId = addressAttr.zoneId
                )
            }

            // Order attributes pass through unchanged except model, which defaults to an empty
            // string; store and address stay null when no matching relationship was found.
            MyOrder(
                orderId = it.id.toLong(),
                date = orderAttributes.date,
                time = orderAttributes.time,
                total = orderAttributes.total,
                totalProducts = orderAttributes.totalProducts,
                status = orderAttributes.status,
                realStatus = orderAttributes.realStatus,
                reference = orderAttributes.reference,
                userBusinessName = orderAttributes.userBusinessName,
                userIdentityType = orderAttributes.userIdentityType,
                userIdentityNumber = orderAttributes.userIdentityNumber,
                subtotal = orderAttributes.subtotal,
                discount = orderAttributes.discount,
                model = orderAttributes.model ?: "",
                managementDate = orderAttributes.managementDate,
                deliveryAmount = orderAttributes.deliveryAmount,
                paymentMethod = orderAttributes.paymentMethod,
                store = store,
                address = address,
                storeId = orderAttributes.storeId
            )
        }

        // Either meta or its pagination may be absent, and the ?. chain then gives null here.
        val pagination = from.meta?.pagination

        // Each pagination field falls back to 0 on its own; a response without meta yields total
        // 0, currentPage 0, totalPages 0, count 0 and perPage 0.
        return MyOrdersResponse(
            orders = orders,
            pagination = PaginationModel(
                total = pagination?.total ?: 0,
                currentPage = pagination?.currentPage ?: 0,
                totalPages = pagination?.totalPages ?: 0,
                count = pagination?.count ?: 0,
                perPage = pagination?.perPage ?: 0
            )
        )
    }
}
