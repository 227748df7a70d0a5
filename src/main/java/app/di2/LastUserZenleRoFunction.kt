/*
 * Builds a domain LastUserOrder from a JSON:API resource whose attributes are
 * LastUserOrderResponseAttributes and whose relationships hold included products, store products
 * and the store. Top-level order fields are copied straight from those attributes. One pass over
 * the relationships creates a ProductOrderDetail per product entry and attaches store-product
 * details to an already created product whose idStoreProduct matches. A second search takes the
 * first store entry as the order's store, leaving it null when none exists.
 */
package app.di2

import app.json.PumFormatter
import com.velrevo.data.models.common.ResponseWithIncludeWithRelationshipsJsonApi
import com.velrevo.data.models.helpcenter.LastUserOrderResponseAttributes
import com.velrevo.data.models.included.ProductsIncluded
import com.velrevo.data.models.included.StoreIncluded
import com.velrevo.data.models.included.StoreProductIncluded
import com.velrevo.domain.models.helpcenter.LastUserOrder
import com.velrevo.presentation.models.ProductOrderDetail
import com.velrevo.presentation.models.StoreProductOrderDetail

@Suppress("ClassName")
class LastUserZenleRoFunction :
    (ResponseWithIncludeWithRelationshipsJsonApi) -> LastUserOrder {
    /**
     * Inside the forEach and firstOrNull lambdas, it names each relationship and shadows this
     * resource parameter, so it.id there is the relationship id, not the order id.
     */
    override fun invoke(it: ResponseWithIncludeWithRelationshipsJsonApi): LastUserOrder {

        // The cast throws ClassCastException if the resource carries any other attributes type, so
        // callers must pass a last-order response.
        val attributes = it.attributes as LastUserOrderResponseAttributes
        // A non-numeric id such as "abc" falls back to 0 instead of failing.
        val id = it.id.toLongOrNull() ?: 0L
        val date = attributes.date
        val deliveryAmount = attributes.deliveryAmount
        val discount = attributes.discount
        val paymentMethod = attributes.paymentMethod
        val realStatus = attributes.realStatus
        val reference = attributes.reference
        val status = attributes.status
        val totalProducts = attributes.totalProducts
        val total = attributes.total
        val time = attributes.time
        val subtotal = attributes.subtotal
        val shifts = attributes.shifts
        val products = mutableListOf<ProductOrderDetail>()

        // Order matters: a store-product entry only attaches to a product created by an earlier
        // relationship, so one listed before its product, or with no matching product, is dropped.
        it.relationships.forEach {
            if (it.attributes is ProductsIncluded.Attributes) {
                // This local shadows the order attributes for the rest of the block.
                val attributes = it.attributes as ProductsIncluded.Attributes
                products.add(
                    ProductOrderDetail(
                        id = it.id.toLongOrNull() ?: 0L,
                        idStoreProduct = attributes.idStoreProduct,
                        name = attributes.name,
                        type = attributes.type,
                        quantityProduct = attributes.quantityProduct,
                        unit = attributes.unit,
                        image = attributes.image,
                        unitPrice = attributes.unitPrice,
                        totalPrice = attributes.totalPrice,
                        quantityCardOriginal = attributes.quantityCartOriginal,
                        quantityCard = attributes.quantityCart,
                        status = attributes.status
                    )
                )
            }
            if (it.attributes is StoreProductIncluded.Attributes) {
                // Matches by comparing the product's idStoreProduct as text with the relationship
                // id, so 42 matches "42"; only the first matching product is updated even if
                // several share that id.
                products.firstOrNull { product ->
                    product.idStoreProduct.toString() == it.id
                }?.let { product ->
                    val attributes = it.attributes as StoreProductIncluded.Attributes
                    // The nested detail keeps the product's idStoreProduct rather than the
                    // relationship id; the two are only equal as text.
                    val id = product.idStoreProduct
                    val slug = attributes.slug
                    // Special price arrives as text; a value that does not parse as a number
                    // becomes null rather than throwing.
                    val specialPrice = attributes.specialPrice?.toDoubleOrNull()
                    val price = attributes.price
                    val storeId = attributes.storeId
                    val discountPercentage = attributes.discountPercentage
                    val quantitySpecialPrice = attributes.quantitySpecialPrice?.toInt()
                    val deliveryDiscount = attributes.deliveryDiscountAmount
                    val hasAgeWarning = attributes.hasWarning
                    val isSponsored = attributes.sponsored
                    val pum = PumFormatter.formatPum(attributes.pum)
                    val volume = attributes.volume

                    // This mutates the product already in the list, so the returned order sees the
                    // store details without any re-insertion.
                    product.storeProduct = StoreProductOrderDetail(
                        id = id,
                        slug = slug,
                        specialPrice = specialPrice,
                        price = price,
                        storeId = storeId,
                        discountPercentage = discountPercentage,
                        quantitySpecialPrice = quantitySpecialPrice,
                        deliveryDiscountAmount = deliveryDiscount,
                        hasWarning = hasAgeWarning,
                        sponsored = isSponsored,
                        pum = pum,
                        volume = volume,
                        weight = attributes.weight,
                    )
                }
            }
        }

        val store = it.relationships.firstOrNull {
            it.attributes is StoreIncluded.AttributesStore
        }?.let {
            val storeAttributes = it.attributes as StoreIncluded.AttributesStore
            // Missing city and store ids become 0, and missing model and app logo URLs become
            // empty strings, so these fields are never null.
            LastUserOrder.Store(
                addressRequired = storeAttributes.addressRequired,
                cityId = storeAttributes.cityId?.toInt() ?: 0,
                deliveryTime = storeAttributes.deliveryTime,
                description = storeAttributes.description,
                freeDeliveryFirstOrder = storeAttributes.freeDeliveryFirstOrder,
                logoSmallUrl = storeAttributes.logoSmallUrl,
                logoUrl = storeAttributes.logoUrl,
                appBackgroundColor = storeAttributes.appBackgroundColor,
                velrevoInvoice = storeAttributes.velrevoInvoice,
                minimumOrderAmount = storeAttributes.minimumOrderAmount,
                minimumOrderAmountFreeDelivery = storeAttributes.minimumOrderAmountFreeDelivery,
                showWithoutCoverage = storeAttributes.showWithoutCoverage,
                slug = storeAttributes.slug,
                storeId = storeAttributes.storeId?.toInt() ?: 0,
                title = storeAttributes.title,
                type = storeAttributes.type,
                id = it.id,
                model = storeAttributes.model ?: "",
                appLogoLargeUrl = storeAttributes.appLogoLargeUrl ?: "",
                appLogoSmallUrl = storeAttributes.appLogoSmallUrl ?: "",
            )
        }

        // Products keep the order in which their relationships appeared, and the same mutable list
        // is handed over.
        return LastUserOrder(
            id = id,
            date = date,
            deliveryAmount = deliveryAmount,
            discount = discount,
            paymentMethod = paymentMethod,
            realStatus = realStatus,
            reference = reference,
            shifts = shifts,
            status = status,
            subtotal = subtotal,
            time = time,
            total = total,
            totalProducts = totalProducts,
            products = products,
            store = store
        )
    }
}
