package cart2

import androidx.lifecycle.LiveData
import app.prefs2.StoreConfigPrefs
import cartdata.CartSummaryDao
import com.velrevo.data.db.dao.CartDao
import com.velrevo.data.db.entities.CartEntity
import com.velrevo.data.db.entities.queries.CartEntityWithTotal
import com.velrevo.data.db.entities.queries.QuerySumSpecialAndRegularPrice
import com.velrevo.data.db.entities.queries.QuerySumVolumetryWeight
import com.velrevo.domain.models.SumSpecialAndRegularPrice
import com.velrevo.domain.models.product.ProductType
import io.reactivex.Observable as k_2

class CartSummaryRepository(private val cartDao: CartDao,
                            private val storePreferences: StoreConfigPrefs,
                            private val sumSpecialAndRegularPriceMapper: (QuerySumSpecialAndRegularPrice) -> SumSpecialAndRegularPrice,
                            private val sumSpecialAndRegularPriceLiveDataMapper: (LiveData<QuerySumSpecialAndRegularPrice>) -> LiveData<SumSpecialAndRegularPrice>) : CartSummaryDao {
    /**
     * Every query below except getEntitiesWithTotal and getQuantityLive is scoped to the store
     * modality read from preferences at call time, so a modality change affects later calls only.
     */
    override fun getAll(): List<CartEntityWithTotal> {
        return cartDao.getAll(storePreferences.getStoreIdModality())
    }

    override fun getCount(): Int {
        return cartDao.getCountDifferentProducts(storePreferences.getStoreIdModality())
    }

    /**
     * Uses the modality passed in rather than the one in preferences.
     */
    override fun getEntitiesWithTotal(cartModality: String): List<CartEntityWithTotal> {
        return cartDao.getProductsByModality(cartModality)
    }

    override fun getAllEntities(): List<CartEntity> {
        return cartDao.getProductsWithSpecialPrice(storePreferences.getStoreIdModality())
    }

    override fun getEntityById(id: Long): CartEntity {
        return cartDao.getProduct(id, storePreferences.getStoreIdModality())
    }

    /**
     * Returns the DAO's total with discount, not a weight sum, despite the method name.
     */
    override fun getTotalWeight(): Double {
        return cartDao.getTotalWithDiscount(storePreferences.getStoreIdModality())
    }

    /**
     * Returns the DAO's total savings, not a price total.
     */
    override fun getTotalPrice(): Double {
        return cartDao.getTotalSavings(storePreferences.getStoreIdModality())
    }

    override fun getSpecialAndRegularPriceSum(): SumSpecialAndRegularPrice {
        return sumSpecialAndRegularPriceMapper(cartDao.getSumSpecialAndRegularPrice(storePreferences.getStoreIdModality()))
    }

    /**
     * Volumetric weight comes from the DAO query as is, with no mapping.
     */
    override fun getVolumetryWeightSum(): k_2<QuerySumVolumetryWeight> {
        return cartDao.getTotalVolumetricWeight(storePreferences.getStoreIdModality())
    }

    /**
     * Emits updates as the cart rows of this product type and modality change.
     */
    override fun getQuantityLive(productType: ProductType, modality: String): LiveData<Int> {
        return cartDao.getCartCountByType(productType, modality)
    }

    override fun getProductQuantity(productId: Long): Int {
        return cartDao.getCartQuantityFromProduct(productId, storePreferences.getStoreIdModality())
    }

    override fun getProductTotal(productId: Long): Double {
        return cartDao.getTotalWithDiscountByProduct(productId, storePreferences.getStoreIdModality())
    }

    override fun getTotalLive(): LiveData<Double> {
        return cartDao.getTotalWithDiscountLiveData(storePreferences.getStoreIdModality())
    }

    override fun getSpecialAndRegularPriceLive(): LiveData<SumSpecialAndRegularPrice> {
        return sumSpecialAndRegularPriceLiveDataMapper(cartDao.getSumSpecialAndRegularPriceLiveData(storePreferences.getStoreIdModality()))
    }

    /**
     * Counts via the DAO query for products with special price, so it may differ from getCount.
     */
    override fun getItemCount(): Int {
        return cartDao.getProductsCartQuantityWithSpecialPrice(storePreferences.getStoreIdModality())
    }
}
