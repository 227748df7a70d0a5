/*
 * Declares query methods over cart rows: totals, counts, price sums, weight sums and row lookups.
 * They return plain values, LiveData streams or an RxJava Observable.
 */
package cartdata

import androidx.lifecycle.LiveData
import com.velrevo.data.db.entities.CartEntity
import com.velrevo.data.db.entities.queries.CartEntityWithTotal
import com.velrevo.data.db.entities.queries.QuerySumVolumetryWeight
import com.velrevo.domain.models.SumSpecialAndRegularPrice
import com.velrevo.domain.models.product.ProductType
import io.reactivex.Observable as k_2

interface CartSummaryDao {
    /**
     * The Double? type lets the observed total be null, so observers must handle that case.
     */
    fun getTotalLive(): LiveData<Double?>
    fun getItemCount(): Int
    fun getCount(): Int
    fun getTotal(): Double

    fun getSpecialAndRegularPriceSum(): SumSpecialAndRegularPrice

    fun getSpecialAndRegularPriceLive(): LiveData<SumSpecialAndRegularPrice>

    /**
     * This is the only member exposed as an RxJava Observable, which may emit more than once.
     */
    fun getVolumetryWeightSum(): k_2<QuerySumVolumetryWeight>

    fun getTotalWeight(): Double

    fun getAll(): List<CartEntityWithTotal>

    fun getAllEntities(): List<CartEntity>

    fun getEntitiesWithTotal(wrapperName: String): List<CartEntityWithTotal>

    /**
     * The result is nullable, so callers must handle the case where no row matches the id.
     */
    fun getEntityById(id: Long): CartEntity?

    fun getProductTotal(id: Long): Double

    fun getQuantityLive(productType: ProductType, query: String?): LiveData<Int>

    fun getProductQuantity(productId: Long): Int
}
