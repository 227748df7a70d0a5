/*
 * Builds the domain store-orders response from a JSON:API list. Each data item becomes one
 * OrdersStore: its attributes are cast to the order response type, and its relationships are
 * searched for a store entry and an address entry. Orders keep the input order, and an empty data
 * list gives an empty orders list. Pagination comes from the list meta and is built after the
 * loop. The single invoke call carries all the data and keeps nothing between calls.
 */
package app.di2

import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.included.AddressIncluded
import com.velrevo.data.models.included.StoreIncluded
import com.velrevo.data.models.ordersStore.OrdersStoreResponse
import com.velrevo.domain.models.PaginationModel
import com.velrevo.domain.models.ordersStore.OrdersStore
import com.velrevo.domain.models.ordersStore.OrdersStoreResponse as OrdersStoreResponseModel
import mapping.OrdersStoreMapper

/**
 * Maps a JSON:API list of store orders, with their store and address relationships
 * and the pagination meta, to the domain orders response.
 */
class OrdersStoreMapperFunction(private val mapper: OrdersStoreMapper) :
    (ResponseJsonApiList) -> OrdersStoreResponseModel {

    override fun invoke(list: ResponseJsonApiList): OrdersStoreResponseModel {
        val ordersStoreList = ArrayList<OrdersStore>()
        list.data.forEach { response ->

            val responseAttributes = response.attributes as OrdersStoreResponse

            // find takes the first relationship with store attributes and ignores any later ones,
            // so an order without one gets a null store.
            val storeApi = response.relationships.find { it.attributes is StoreIncluded.AttributesStore }
            val storeModel = storeApi?.let {
                // The cast repeats the find predicate because the property is not smart-cast, so
                // it cannot fail here.
                val store = it.attributes as StoreIncluded.AttributesStore
                OrdersStore.Store(
                    id = it.id,
                    title = store.title,
                    deliveryTime = store.deliveryTime,
                    description = store.description,
                    slug = store.slug,
                    type = store.type,
                    minimumOrderAmountFreeDelivery = store.minimumOrderAmountFreeDelivery ?: 0.0,
                    minimumOrderAmount = store.minimumOrderAmount ?: 0.0,
                    velrevoInvoice = store.velrevoInvoice,
                    freeDeliveryFirstOrder = store.freeDeliveryFirstOrder,
                    logoUrl = store.logoUrl,
                    logoSmallUrl = store.logoSmallUrl,
                    appBackgroundColor = store.appBackgroundColor,
                    addressRequired = store.addressRequired,
                    showWithoutCoverage = store.showWithoutCoverage,
                    cityId = store.cityId ?: 0,
                    storeId = store.storeId ?: 0,
                    model = store.model ?: ""
                )
            }

            // The address is looked up independently of the store. An order can have either one,
            // both or neither.
            val addressApi = response.relationships.find { it.attributes is AddressIncluded.AttributesAddress }
            val addressModel = addressApi?.let {
                val address = it.attributes as AddressIncluded.AttributesAddress
                OrdersStore.Address(
                    id = it.id.toLong(),
                    label = address.label,
                    address = address.address,
                    addressFurther = address.addressFurther,
                    neighborhood = address.neighborhood,
                    latitude = address.latitude,
                    longitude = address.longitude,
                    postalCode = address.postalCode ?: "",
                    outdoorNumber = address.outdoorNumber ?: "",
                    parts = address.parts
                )
            }


            ordersStoreList.add(
                OrdersStore(
                    orderId = response.id,
                    date = responseAttributes.date ?: "",
                    managementDate = responseAttributes.managementDate,
                    deliveryAmount = responseAttributes.deliveryAmount,
                    discount = responseAttributes.discount,
                    paymentMethod = responseAttributes.paymentMethod,
                    realStatus = responseAttributes.realStatus,
                    reference = responseAttributes.reference,
                    status = responseAttributes.status,
                    storeId = responseAttributes.storeId,
                    subtotal = responseAttributes.subtotal,
                    time = responseAttributes.time,
                    total = responseAttributes.total,
                    totalProducts = responseAttributes.totalProducts,
                    userBusinessName = responseAttributes.userBusinessName,
                    userIdentityNumber = responseAttributes.userIdentityNumber,
                    userIdentityType = responseAttributes.userIdentityType,
                    store = storeModel,
                    address = addressModel,
                    model = responseAttributes.model ?: "",
                )
            )
        }
        // Either meta or its pagination may be absent; then every count below falls back to 0,
        // e.g. total=0 and totalPages=0.
        val pagination = list.meta?.pagination
        val paginationModel = PaginationModel(
            total = pagination?.total ?: 0,
            count = pagination?.count ?: 0,
            perPage = pagination?.perPage ?: 0,
            currentPage = pagination?.currentPage ?: 0,
            totalPages = pagination?.totalPages ?: 0
        )
        return OrdersStoreResponseModel(orders = ordersStoreList, pagination = paginationModel)
    }

}
