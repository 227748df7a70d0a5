/*
 * Bridges an RxJava store query into a liveData coroutine, with load suspending until the chain
 * reports back. Stores are fetched first; flatMap then fetches cart quantities for
 * ProductType.DEFAULT, and CartQuantityStoreMapper combines the two. StoresLoadSuccessContinuation
 * or StoresLoadErrorContinuation resumes the coroutine with the state to emit.
 * with(mStoreRepository) makes addDisposable register the subscription on the repository.
 */
package store.availability.state

import androidx.lifecycle.LiveDataScope
import com.velrevo.domain.models.product.ProductType
import app.presentation.applySchedulers
import kotlin.coroutines.suspendCoroutine
import storelist.StoreListState

class StoresLoadCoroutine internal constructor(private val mStoreRepository: StoreAvailabilityRepository) {
    // Emits the loading state first, then the stores mapped with the cart quantities or the error.
    suspend fun load(scope: LiveDataScope<StoreListState>) {
        scope.emit(StoreListState.LoadingState)
        scope.emit(suspendCoroutine { continuation ->
            with(mStoreRepository) {
                mStoreRepository.storeUC.getStores().flatMap { stores ->
                    mStoreRepository.cartQuantityByModalityUC.getQuantity(ProductType.DEFAULT)
                        .map(CartQuantityStoreMapper(mStoreRepository, stores))
                }
                    .applySchedulers()
                    .subscribe(
                        StoresLoadSuccessContinuation(continuation),
                        StoresLoadErrorContinuation(continuation)
                    )
                    .let { addDisposable(it) }
            }
        })
    }
}
