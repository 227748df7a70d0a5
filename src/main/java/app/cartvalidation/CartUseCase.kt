/*
 * Manages cart persistence for product models: it converts between ProductModel and CartEntity,
 * saves products stamped with the current store, and rebuilds each saved product's prize links
 * from its campaign tags. updateCartProducts is the write path; it mutates the given models,
 * stores them through insertAll and then calls refreshProductCampaigns for each one.
 * getCartProducts is the read path and maps every stored entity back to a model. The current store
 * id from storeRepository feeds both the modality stamp and the campaign lookup.
 */
package app.cartvalidation

import app.contracts.CheckoutAddressService
import app.contracts.StoreSessionStore
import app.data.contracts.UserSession
import campaign.prize.CampaignRepository
import campaign.prize.PrizeRepository
import cartdata.CartEntityDao
import cartdata.CartSummaryDao
import com.velrevo.data.db.entities.CartEntity
import com.velrevo.domain.models.product.ProductType
import com.velrevo.presentation.models.ProductModel

class CartUseCase(
    val cartRepository: CartEntityDao,
    val cartQueryRepository: CartSummaryDao,
    private val userRepository: UserSession,
    private val addressesRepository: CheckoutAddressService,
    private val productDomainMapper: (CartEntity) -> ProductModel,
    val storeRepository: StoreSessionStore,
    private val productsCampaignsRepository: PrizeRepository,
    private val campaignRepository: CampaignRepository,
) {

    /**
     * Replaces the prize links of one cart product. Existing prizes for its entity id are removed
     * first, so tags that no longer map to a campaign leave nothing behind. Then one prize is
     * added for each tag whose campaign id, looked up for the current store, is non-null. A
     * product not found in the cart returns before any prize is touched.
     */
    fun refreshProductCampaigns(product: ProductModel) {
        val cartProduct = cartQueryRepository.getEntityById(product.id) ?: return
        productsCampaignsRepository.removePrize(cartProduct.id)
        product.campaignTags.forEach { tag ->
            val campaignId = campaignRepository.getCampaignId(tag, storeRepository.getStoreData().id)
            campaignId?.toLong()?.let {
                productsCampaignsRepository.updatePrize(cartProduct.id, it)
            }
        }
    }

    /**
     * totalWithDiscount is copied here because mapToProductModel does not set it.
     */
    fun getCartProducts(): List<ProductModel> =
        cartQueryRepository.getAll().map { productCart ->
            mapToProductModel(productCart).apply {
                totalWithDiscount = productCart.totalWithDiscount
            }
        }

    /**
     * Saves the given products in the cart and refreshes their campaigns.
     *
     * @param products products to save
     * @return true if the products were saved successfully
     */
    fun updateCartProducts(products: List<ProductModel>): Boolean {
        // Mutates the caller's models before saving. Modality becomes the current store id, and a
        // missing or zero special price forces quantitySpecialPrice to 0: specialPrice null gives
        // 0, while 2.5 keeps the existing quantity.
        products.forEach {
            it.modality = storeRepository.getStoreData().id
            if ((it.specialPrice ?: 0.0) == 0.0) {
                it.quantitySpecialPrice = 0
            }
        }
        // Campaigns are refreshed only after insertAll returns, since refreshProductCampaigns
        // skips any product that getEntityById cannot find. Any Exception from either step yields
        // false, even when insertAll has already completed.
        return try {
            cartRepository.insertAll(products.map(::mapToCartEntity))
            products.forEach {
                refreshProductCampaigns(it)
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Copies entity fields into a new model; modality and totalWithDiscount are not set here.
     */
    fun mapToProductModel(productCart: CartEntity): ProductModel =
        ProductModel().apply {
            id = productCart.productId
            storeId = productCart.storeId
            departmentId = productCart.departmentId
            shelfId = productCart.shelfId
            name = productCart.name
            pum = productCart.pum
            quantity = productCart.quantity
            unit = productCart.unit
            cartQuantity = productCart.cartQuantity
            description = productCart.description
            price = productCart.price
            specialPrice = productCart.specialPrice
            quantitySpecialPrice = productCart.quantitySpecialPrice
            discountPercentage = productCart.discountPercentage
            deliveryDiscountAmount = productCart.deliveryDiscountAmount
            hasAgeWarning = productCart.hasAgeWarning
            imageLargeUrl = productCart.imageLargeUrl
            imageMediumUrl = productCart.imageMediumUrl
            imageSmallUrl = productCart.imageSmallUrl
            imageAppUrl = productCart.imageAppUrl
            showPromotionalModal = productCart.showPromotionalModal
            volume = productCart.volume
            weight = productCart.weight
            suggested = productCart.suggested
            sponsored = productCart.sponsored
            isBestPrice = productCart.bestPrice
            publicPrice = productCart.publicPrice
            type = productCart.productType
        }

    /**
     * Nullable model fields fall back to 0, 0.0, an empty modality or ProductType.DEFAULT. A null
     * specialPrice is therefore stored as 0.0 and reads back as 0.0, not null.
     */
    fun mapToCartEntity(productModel: ProductModel): CartEntity =
        CartEntity().apply {
            productId = productModel.id
            storeId = productModel.storeId ?: 0
            departmentId = productModel.departmentId ?: 0
            shelfId = productModel.shelfId ?: 0
            name = productModel.name
            pum = productModel.pum
            quantity = productModel.quantity
            unit = productModel.unit
            cartQuantity = productModel.cartQuantity
            description = productModel.description
            price = productModel.price ?: 0.0
            specialPrice = productModel.specialPrice ?: 0.0
            quantitySpecialPrice = productModel.quantitySpecialPrice ?: 0
            discountPercentage = productModel.discountPercentage ?: 0.0
            deliveryDiscountAmount = productModel.deliveryDiscountAmount ?: 0.0
            hasAgeWarning = productModel.hasAgeWarning
            imageLargeUrl = productModel.imageLargeUrl
            imageMediumUrl = productModel.imageMediumUrl
            imageSmallUrl = productModel.imageSmallUrl
            imageAppUrl = productModel.imageAppUrl
            showPromotionalModal = productModel.showPromotionalModal
            modality = productModel.modality ?: ""
            volume = productModel.volume ?: 0.0
            weight = productModel.weight ?: 0.0
            suggested = productModel.suggested ?: 0
            sponsored = productModel.sponsored ?: 0
            bestPrice = productModel.isBestPrice ?: 0
            publicPrice = productModel.publicPrice
            productType = productModel.type ?: ProductType.DEFAULT
        }
}
