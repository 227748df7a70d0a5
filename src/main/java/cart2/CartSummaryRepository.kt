/*
 * Serves cart summaries to CartSummaryDao callers by forwarding each call to CartDao, mostly
 * scoped by the store's storeIdModality. Plain results are returned as read, and price sums pass
 * through the two injected mappers. LiveData and Observable results stay streams from the DAO.
 */
package cart2

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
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
    override fun getAll(): List<CartEntityWithTotal> {
        return cartDao.getAll(storePreferences.storeIdModality)
    }

    override fun getCount(): Int {
        return cartDao.getCountDifferentProducts(storePreferences.storeIdModality)
    }

    override fun getEntitiesWithTotal(cartModality: String): List<CartEntityWithTotal> {
        // Uses the caller's modality instead of the store's.
        return cartDao.getProductsByModality(cartModality)
    }

    override fun getAllEntities(): List<CartEntity> {
        // Returns what the DAO's getProductsWithSpecialPrice gives for the store's modality.
        return cartDao.getProductsWithSpecialPrice(storePreferences.storeIdModality)
    }

    override fun getEntityById(id: Long): CartEntity? {
        // Returns null when the product has no row under the current store modality.
        return cartDao.getProduct(id, storePreferences.storeIdModality)
    }

    override fun getTotalWeight(): Double {
        // The value comes from the DAO's getTotalWithDiscount, so callers get that total under
        // this name.
        return cartDao.getTotalWithDiscount(storePreferences.storeIdModality)
    }

    override fun getTotal(): Double {
        // The value comes from the DAO's getTotalSavings for the store's modality.
        return cartDao.getTotalSavings(storePreferences.storeIdModality)
    }

    override fun getSpecialAndRegularPriceSum(): SumSpecialAndRegularPrice {
        // Reads the sum synchronously, then converts the query row with the injected mapper.
        return sumSpecialAndRegularPriceMapper(cartDao.getSumSpecialAndRegularPrice(storePreferences.storeIdModality))
    }

    override fun getVolumetryWeightSum(): k_2<QuerySumVolumetryWeight> {
        return cartDao.getTotalVolumetricWeight(storePreferences.storeIdModality)
    }

    override fun getQuantityLive(productType: ProductType, modality: String?): LiveData<Int> {
        // orEmpty turns a null modality into an empty string, so the DAO never receives null here.
        return cartDao.getCartCountByType(productType, modality.orEmpty())
    }

    override fun getProductQuantity(productId: Long): Int {
        return cartDao.getCartQuantityFromProduct(productId, storePreferences.storeIdModality)
    }

    override fun getProductTotal(productId: Long): Double {
        return cartDao.getTotalWithDiscountByProduct(productId, storePreferences.storeIdModality)
    }

    override fun getTotalLive(): LiveData<Double?> {
        // This is an identity map: each emitted total, null included, passes through unchanged.
        return Transformations.map(cartDao.getTotalWithDiscountLiveData(storePreferences.storeIdModality)) { total: Double? -> total }
    }

    override fun getSpecialAndRegularPriceLive(): LiveData<SumSpecialAndRegularPrice> {
        // The whole LiveData is handed to the mapper, which decides how each emission is
        // converted.
        return sumSpecialAndRegularPriceLiveDataMapper(cartDao.getSumSpecialAndRegularPriceLiveData(storePreferences.storeIdModality))
    }

    override fun getItemCount(): Int {
        // Returns the count from getProductsCartQuantityWithSpecialPrice for the store's modality.
        return cartDao.getProductsCartQuantityWithSpecialPrice(storePreferences.storeIdModality)
    }
}
