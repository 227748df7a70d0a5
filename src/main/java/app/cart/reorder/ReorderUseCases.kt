package app.cart.reorder

import app.cartvalidation.CartQuantityByModalityUseCase
import app.usecases.StoresUseCase
import com.velrevo.domain.models.Store
import com.velrevo.domain.models.cartFromOrder.ProductsCartFromOrder
import com.velrevo.domain.models.orders.ReorderResult
import com.velrevo.domain.models.orders.StoreAvailabilityResult
import io.reactivex.Single
import java.util.concurrent.atomic.AtomicInteger

/**
 * Bundles the use cases the reorder flow needs, passed as one dependency.
 */
class ReorderUseCases(
    val storeUC: StoresUseCase,
    val addProductsFromOrderUC: AddProductsFromOrderDependencies,
    val cartQuantityByModalityUC: CartQuantityByModalityUseCase
) {
    /**
     * The order's products (tax bags left out) for the store, then whether the cart already holds
     * items of that store. Each subscription counts as one attempt; a failure gives Retry until
     * ReorderRetryHandler.MAX_RETRIES attempts were made.
     */
    fun validateStateBeforeReorder(orderId: Long, store: Store, currentAttempt: AtomicInteger): Single<ReorderResult> =
        Single.defer(FetchProductsFromOrderCallable<Single<List<ProductsCartFromOrder>>>(addProductsFromOrderUC, orderId, store.id.toInt()))
            .map(NonTaxBagProductsFilter)
            .onErrorResumeNext(CartUnavailableErrorMapper)
            .flatMap(ReorderCartCheck(this, store))
            .onErrorResumeNext(ProductsUnavailableErrorMapper)
            .doOnSubscribe(ReorderRetryCounterIncrementer(currentAttempt))
            .onErrorResumeNext(ReorderRetryHandler(currentAttempt))

    /** The store is Available when it is among the stores of the city and open. */
    fun validateStoreAvailability(storeId: String, currentAttempt: AtomicInteger): Single<StoreAvailabilityResult> =
        storeUC.getStores()
            .flatMap(StoreAvailabilityChecker(storeId))
            .doOnSubscribe(StoreRetryCounterIncrementer(currentAttempt))
            .onErrorResumeNext(StoreAvailabilityRetryHandler(currentAttempt))
}
