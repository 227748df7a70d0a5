/*
 * Combines the stores captured when they arrive with the cart quantities fetched afterwards. Every
 * store is mapped with the whole quantity list, the store order is kept, and an empty store list
 * gives an empty result.
 */
package store.availability.state

import com.velrevo.domain.models.Store
import com.velrevo.presentation.models.Store as StoreSummaryData
import com.velrevo.domain.models.cart.CartQuantity
import io.reactivex.functions.Function as e_2

internal class CartQuantityStoreMapper(
    private val mStoreRepository: StoreAvailabilityRepository,
    private val stores: List<Store>
) : e_2<List<CartQuantity>, List<StoreSummaryData>> {
    override fun apply(quantities: List<CartQuantity>): List<StoreSummaryData> {
        return stores.map {
            mStoreRepository.storeMapper.toPresentation(
                input = it, quantities = quantities
            )
        }
    }
}
