/*
 * Loads an order's details into a LiveData state for the order screen, then turns the reorder
 * checks, which are RxJava streams, into suspend functions. loadOrderDetails must succeed first,
 * because it stores the order that reorder later reads. Each stream subscribes on the io
 * scheduler, delivers on the main thread and is tracked as a disposable, so onCleared drops any
 * that are still pending. A result resumes the waiting coroutine and an error cancels it.
 */
package reorder

import androidx.lifecycle.MutableLiveData
import app.cart.reorder.ReorderUseCases
import app.json.ApiResponseParser
import app.usecases.ConfigUseCase
import app.usecases.OrderDetailsUseCase
import app.usecases.SessionUseCase
import app.util.Event
import app.viewmodel.DisposableViewModel
import com.velrevo.R
import com.velrevo.data.models.common.ErrorResponseApiV3
import com.velrevo.data.models.states.ServiceException
import com.velrevo.domain.models.Store
import com.velrevo.domain.models.orders.ReorderResult
import com.velrevo.domain.models.orders.StoreAvailabilityResult
import com.velrevo.presentation.models.OrderDetails
import app.coroutines.CoroutineContextProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import orderdetails.OrderDetailsState
import app.usecases.FirebaseRemoteConfigUseCase
import retrofit2.HttpException

/**
 * The LiveData holders and the job are passed in rather than created here, so whoever builds this
 * view model can observe the same instances. The job is only cancelled, in onCleared.
 */
class ReorderViewModel(
    private val userUseCase: SessionUseCase,
    val configUseCase: ConfigUseCase,
    private val orderDetailsUseCase: OrderDetailsUseCase,
    private val reorderUseCase: ReorderUseCases,
    val firebaseConfigUseCase: FirebaseRemoteConfigUseCase,
    val orderDetailsLiveData: MutableLiveData<OrderDetailsState>,
    val reorderEventLiveData: MutableLiveData<Event<Unit>>,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val job: Job,
    private val mapper: ApiResponseParser,
) : DisposableViewModel() {

    /**
     * Set only by a successful loadOrderDetails and read by reorder. It stays null until then, so
     * reorder cancels. A later failed load keeps the previous order.
     */
    var orderDetails: OrderDetails? = null

    /**
     * isReorderRetry is not used here except to be passed through unchanged into the loaded state.
     */
    fun loadOrderDetails(orderId: Long, isReorderRetry: Boolean = false) {
        addDisposable(
            orderDetailsUseCase.getOrderDetails(orderId)
                .doOnSubscribe {
                    // doOnSubscribe sits above subscribeOn, so it runs on the io thread and needs
                    // postValue. The callbacks below run on the main thread and can set value
                    // directly.
                    orderDetailsLiveData.postValue(OrderDetailsState.Loading)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    orderDetails = it
                    orderDetailsLiveData.value = OrderDetailsState.OrderDetailsLoadedState(it, isReorderRetry)
                }) {
                    // 4xx bodies are parsed as API errors, 500 is a server error, anything else is passed through
                    val serviceException = when (it) {
                        is HttpException -> {
                            val code = it.code()
                            if (code in 400..499) {
                                val data = it.response()?.errorBody()?.string()
                                // A missing error body becomes an empty string before parsing.
                                val content = mapper.parseWithErrors(data.orEmpty(), ErrorResponseApiV3::class.java)
                                // A 4xx whose body cannot be parsed into ErrorResponseApiV3 still
                                // ends as an OtherException.
                                if (content != null) ServiceException.ClientException(content) else ServiceException.OtherException(
                                    IllegalStateException("Mapping http body failed!")
                                )
                            } else if (code == 500) ServiceException.ServerException(R.string.error_http_default) else ServiceException.OtherException(
                                it
                            )
                        }
                        else -> ServiceException.OtherException(it)
                    }

                    // Only a ServerException reaches ServerError. For example, exactly 500 gives
                    // ServerError, while 404 with a parsable body, 404 with an unparsable one, 503
                    // and a non-HTTP failure all end as ClientError.
                    when (serviceException) {
                        is ServiceException.ServerException -> {
                            orderDetailsLiveData.value = OrderDetailsState.ServerError
                        }
                        else -> {
                            orderDetailsLiveData.value = OrderDetailsState.ClientError
                        }
                    }
                }
        )
    }

    fun isReorderEnabled() = firebaseConfigUseCase.isReorderEnabled()

    /** Whether the order status screens offer help (chat and help center): the chat button's remote setting. */
    fun isHelpCenterAvailable(): Boolean = firebaseConfigUseCase.firebaseRemoteConfigRepository.active

    fun emitReorderEvent() {
        reorderEventLiveData.value = Event(Unit)
    }

    /**
     * Suspends until validateStateBeforeReorder emits or fails. currentAttempt belongs to the
     * caller and is handed to the use case unchanged, so any counting it does is visible to the
     * caller afterwards.
     */
    suspend fun reorder(store: Store, currentAttempt: AtomicInteger): ReorderResult =
        suspendCancellableCoroutine { cont ->
            orderDetails?.let { order ->
                addDisposable(
                    reorderUseCase
                        .validateStateBeforeReorder(order.id, store, currentAttempt)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            ReorderResultObserver(cont, this, store, currentAttempt),
                            ReorderErrorObserver(cont, this, store, currentAttempt)
                        )
                )
            } ?: cont.cancel() // no order details loaded, nothing to reorder
        }

    /**
     * Works the same way as reorder but needs no loaded order, only the store id.
     */
    suspend fun checkStoreAvailability(
        storeId: String,
        currentAttempt: AtomicInteger
    ): StoreAvailabilityResult = suspendCancellableCoroutine { cont ->
        addDisposable(
            reorderUseCase.validateStoreAvailability(storeId, currentAttempt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    StoreAvailabilityResultObserver(cont),
                    StoreAvailabilityErrorObserver(cont)
                )
        )
    }

    /**
     * Clearing the disposables stops streams still in flight, so no result reaches a continuation
     * after the view model is cleared.
     */
    override fun onCleared() {
        disposables.clear()
        job.cancel()
    }

    private class StoreAvailabilityResultObserver(
        private val continuation: CancellableContinuation<StoreAvailabilityResult>
    ) : Consumer<StoreAvailabilityResult> {
        override fun accept(result: StoreAvailabilityResult) {
            continuation.resume(result)
        }
    }

    private class StoreAvailabilityErrorObserver(
        private val continuation: CancellableContinuation<StoreAvailabilityResult>
    ) : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            // Cancels with the error instead of resuming, so the awaiting coroutine ends
            // exceptionally and gets no StoreAvailabilityResult.
            continuation.cancel(error)
        }
    }

    private class ReorderResultObserver(
        private val continuation: CancellableContinuation<ReorderResult>,
        viewModel: ReorderViewModel,
        private val store: Store,
        currentAttempt: AtomicInteger
    ) : Consumer<ReorderResult> {
        override fun accept(result: ReorderResult) {
            continuation.resume(result)
        }
    }

    private class ReorderErrorObserver(
        private val continuation: CancellableContinuation<ReorderResult>,
        viewModel: ReorderViewModel,
        private val store: Store,
        currentAttempt: AtomicInteger
    ) : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            // Cancels with the error, so the coroutine awaiting reorder ends exceptionally instead
            // of receiving a ReorderResult.
            continuation.cancel(error)
        }
    }
}
