package app.cart

import androidx.lifecycle.LiveData
import app.contracts.StoreSessionStore
import cartdata.CartSummaryDao
import com.velrevo.domain.models.product.ProductType

/**
 * Only bundles the cart query and store session sources.
 */
class CartStoreInteractor(val cartQueryRepository: CartSummaryDao, val storeRepository: StoreSessionStore) {

    /** Units of this product type in the current store's cart, as they change. */
    fun getCountByType(productType: ProductType): LiveData<Int> =
        cartQueryRepository.getQuantityLive(productType, storeRepository.getStoreData().id)
}
