package store.availability.state

import com.velrevo.domain.models.Store
import com.velrevo.presentation.models.StoreSummaryData
import io.reactivex.functions.Function as e_2

internal class CartQuantityStoreMapper(
    private val mStoreRepository: StoreAvailabilityRepository,
    private val stores: List<Store>
) : e_2<List<Int>, List<StoreSummaryData>> {
    /**
     * Each store receives the whole quantities list. The output keeps the order and size of
     * stores, and empty stores give an empty list.
     */
    override fun apply(quantities: List<Int>): List<StoreSummaryData> {
        return stores.map {
            mStoreRepository.storeMapper.toPresentation(
                store = it, quantityDifference = quantities
            )
        }
    }
}
