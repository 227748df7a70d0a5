/*
 * Turns a single-order API response into the presentation OrderDetails model. mapFrom copies the
 * order attributes directly and calls two helpers that scan the response's included list.
 * getOrderProducts builds one product per IncludedProducts entry, then looks up its store product,
 * gifts and sampling in the same list by id. getOrderStore takes the first IncludedStore entry.
 * Any lookup that finds no match throws, and the throw aborts the whole mapping.
 */
package com.velrevo.data.models.orderdetails

import app.json.PumFormatter
import com.velrevo.data.dtos.OrderDetailResponse
import com.velrevo.data.models.common.Included
import com.velrevo.data.models.common.IncludedProductGift
import com.velrevo.data.models.common.IncludedProductSampling
import com.velrevo.data.models.common.IncludedProducts
import com.velrevo.data.models.common.IncludedStore
import com.velrevo.data.models.common.IncludedStoreProduct
import com.velrevo.data.models.common.ServerResponseApiV3Single
import com.velrevo.domain.models.product.toProductType
import com.velrevo.presentation.models.CreditCartInfoOrderDetail
import com.velrevo.presentation.models.OrderDetails
import com.velrevo.presentation.models.OrderStore
import com.velrevo.presentation.models.ProductGift
import com.velrevo.presentation.models.ProductOrderDetail
import com.velrevo.presentation.models.Sampling
import com.velrevo.presentation.models.StoreProductOrderDetail

/**
 * Has no state of its own, so one instance can map any number of responses.
 */
class OrderDetailsMapper {

    /**
     * A missing zoneId or storeId becomes 0. The products and store come from the included list
     * rather than from data, so a malformed included list makes this call throw.
     */
    fun mapFrom(from: ServerResponseApiV3Single<OrderDetailResponse>): OrderDetails = with(from) {
        OrderDetails(
            id = data.id.toLong(),
            reference = data.attributes.reference,
            status = data.attributes.status,
            zoneId = data.attributes.zoneId ?: 0,
            totalProducts = data.attributes.totalProducts,
            totalAmount = data.attributes.totalAmount,
            deliveryTime = data.attributes.deliveryTime,
            subtotal = data.attributes.subtotal,
            deliveryAmount = data.attributes.deliveryAmount,
            discountAmount = data.attributes.discountAmount,
            paymentMethod = data.attributes.paymentMethod,
            source = data.attributes.source,
            userAddress = data.attributes.userAddress,
            storeName = data.attributes.storeName,
            isExpress = if (data.attributes.model == null) {
                // The raw isExpress flag is used only when model is null.
                data.attributes.isExpress
            } else {
                // When model is present, it decides the flag: only an exact, case-sensitive match
                // with this literal gives true, and any other model gives false.
                data.attributes.model == "Tienda"
            },
            shifts = data.attributes.shifts,
            storeId = data.attributes.storeId ?: 0,
            products = getOrderProducts(from),
            userAddressLatitude = data.attributes.userAddressLatitude,
            userAddressLongitude = data.attributes.userAddressLongitude,
            creditCardInfo = CreditCartInfoOrderDetail(
                creditCardFranchise = data.attributes.creditCardInfo?.creditCardFranchise,
                lastFour = data.attributes.creditCardInfo?.lastFour
            ),
            hashCode = data.attributes.hashCode,
            store = getOrderStore(from),
            dateUtc = data.attributes.dateUtc,
            deliveryDateUtc = data.attributes.deliveryDateUtc,
            managementDateUtc = data.attributes.managementDateUtc
        )
    }

    /**
     * Entries in included that are not IncludedProducts are skipped, and products keep their order
     * in included. A null included list gives an empty list here, although getOrderStore still
     * needs it to be non-null.
     */
    private fun getOrderProducts(from: ServerResponseApiV3Single<OrderDetailResponse>): MutableList<ProductOrderDetail> {
        val orderProducts = mutableListOf<ProductOrderDetail>()

        from.included?.forEach {
            if (it is IncludedProducts) {
                with(it.attributes) {
                    // An id that does not parse as a Long becomes 0; for example, "12" gives 12
                    // and "x" gives 0.
                    val product = ProductOrderDetail(
                        id = it.id.toLongOrNull() ?: 0,
                        name = detailProduct?.name,
                        type = detailProduct?.type,
                        description = detailProduct?.description,
                        quantityProduct = detailProduct?.quantityProduct,
                        unit = detailProduct?.unit,
                        image = detailProduct?.image,
                        productType = productType.orEmpty().toProductType(),
                        unitPrice = unitPrice,
                        totalPrice = totalPrice,
                        quantityCardOriginal = quantityCardOriginal,
                        quantityCard = quantityCard,
                        status = status
                    )
                    // Finds the store product whose id equals this product's idStoreProduct. If
                    // there is no such entry, first throws NoSuchElementException.
                    val storeProduct = from.included.first { inc ->
                        inc is IncludedStoreProduct && inc.id == it.attributes.idStoreProduct
                    }
                    // This cast smart-casts storeProduct, so the attribute reads below use the
                    // IncludedStoreProduct type.
                    storeProduct as IncludedStoreProduct
                    // A null idStoreProduct becomes 0. A present pum is formatted by PumFormatter,
                    // and both a null pum and a null formatter result fall back through orEmpty.
                    product.storeProduct = StoreProductOrderDetail(
                        id = it.attributes.idStoreProduct ?: 0,
                        slug = storeProduct.attributes.slug,
                        specialPrice = storeProduct.attributes.specialPrice,
                        price = storeProduct.attributes.price,
                        storeId = storeProduct.attributes.storeId,
                        discountPercentage = storeProduct.attributes.discountPercentage,
                        quantitySpecialPrice = storeProduct.attributes.quantitySpecialPrice,
                        deliveryDiscountAmount = storeProduct.attributes.deliveryDiscountAmount,
                        hasWarning = storeProduct.attributes.hasWarning,
                        sponsored = storeProduct.attributes.sponsored,
                        pum = storeProduct.attributes.pum?.let { pum ->
                            PumFormatter.format(pum).orEmpty()
                        }.orEmpty(),
                        volume = storeProduct.attributes.volume,
                        weight = storeProduct.attributes.weight
                    )
                    // The comparison with false means the gifts branch runs only when the gifts
                    // data is non-null and has at least one element. Otherwise product.gifts is
                    // left unset.
                    if (it.relationships.gifts?.data?.isEmpty() == false) {
                        val gifts = mutableListOf<ProductGift>()
                        // The list is attached before it is filled, so every gift added below
                        // shows up through product.gifts.
                        product.gifts = gifts
                        // Each gift relationship must resolve to an IncludedProductGift with the
                        // same id, or first throws.
                        it.relationships.gifts.data.forEach { _it: IncludedProducts.DataRelationsShip ->
                            val gift = from.included.first { inc ->
                                inc is IncludedProductGift && inc.id == _it.id
                            }
                            gift as IncludedProductGift
                            // The sampling is found through the gift's own sampling relationship
                            // id. Each gift therefore needs a matching IncludedProductSampling
                            // entry, or the whole mapping fails.
                            val sampling = from.included.first { inc ->
                                inc is IncludedProductSampling && inc.id == gift.relationShips?.sampling?.data?.id
                            }
                            sampling as IncludedProductSampling
                            // Name, type, quantity, unit and image come from the gift's
                            // detailProduct, while the nested detail's id reuses the gift's
                            // idStoreProduct.
                            with(gift.attributes.detailProduct) {
                                gifts.add(
                                    ProductGift(
                                        id = gift.id,
                                        productDetail = ProductOrderDetail(
                                            id = gift.attributes.idStoreProduct,
                                            name = name,
                                            type = type,
                                            quantityProduct = quantityProduct,
                                            unit = unit,
                                            image = image
                                        ),
                                        idStoreProduct = gift.attributes.idStoreProduct,
                                        quantityCard = gift.attributes.quantityCard,
                                        quantityCardOriginal = gift.attributes.quantityCardOriginal,
                                        status = gift.attributes.status,
                                        totalPrice = gift.attributes.totalPrice,
                                        unitPrice = gift.attributes.unitPrice,
                                        sampling = Sampling(
                                            id = sampling.id,
                                            brand = sampling.attributes.brand,
                                            message = sampling.attributes.message,
                                            status = sampling.attributes.status,
                                            type = sampling.attributes.type
                                        )
                                    )
                                )
                            }
                        }
                    }

                    // The product is added only after its store product and gifts are attached, so
                    // an exception above leaves it out and ends the mapping.
                    orderProducts.add(product)
                }
            }
        }

        return orderProducts
    }

    /**
     * A null included list throws NullPointerException through the non-null assertion. If there
     * are several IncludedStore entries, only the first one is used.
     */
    private fun getOrderStore(from: ServerResponseApiV3Single<OrderDetailResponse>): OrderStore {
        val store = from.included!!.first { inc -> inc is IncludedStore }
        store as IncludedStore
        // Both background colors are uppercased, and a null secondary color goes through orEmpty
        // instead of failing.
        return OrderStore(
            id = store.id,
            title = store.attributes.title,
            deliveryTime = store.attributes.deliveryTime,
            description = store.attributes.description,
            slug = store.attributes.slug,
            type = store.attributes.type,
            minimumOrderAmountFreeDelivery = store.attributes.minimumOrderAmountFreeDelivery,
            minimumOrderAmount = store.attributes.minimumOrderAmount,
            velrevoInvoice = store.attributes.velrevoInvoice,
            freeDeliveryFirstOrder = store.attributes.freeDeliveryFirstOrder,
            logoUrl = store.attributes.logoUrl,
            logoSmallUrl = store.attributes.logoSmallUrl,
            appBackgroundColor = store.attributes.appBackgroundColor.uppercase()
                .getColorOrDefault(),
            appBackgroundSecondaryColor = store.attributes.appBackgroundSecondaryColor?.uppercase()
                .orEmpty(),
            addressRequired = store.attributes.addressRequired,
            showWithoutCoverage = store.attributes.showWithoutCoverage
        )
    }

}

private const val DEFAULT_COLOR = ""
private fun String.getColorOrDefault(): String = takeIf { DEFAULT_COLOR == it }
    ?.let { DEFAULT_COLOR + it }
    ?: DEFAULT_COLOR
