package store.availability.state

import app.cartvalidation.CartQuantityByModalityUseCase
import app.mapper.CartService
import app.usecases.StoresUseCase
import app.viewmodel.DisposableViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import storelist.StoreListState

/**
 * Extends DisposableViewModel so the stores subscription in load can be added to it.
 */
class StoreAvailabilityRepository(
    internal val storeUC: StoresUseCase,
    internal val cartQuantityByModalityUC: CartQuantityByModalityUseCase,
    internal val storeMapper: CartService
) : DisposableViewModel() {

    /** A new load for each call: LoadingState, then the stores with their cart counts or the error. */
    fun loadStores(): LiveData<StoreListState> = liveData { StoresLoadCoroutine(this@StoreAvailabilityRepository).load(this) }
}
