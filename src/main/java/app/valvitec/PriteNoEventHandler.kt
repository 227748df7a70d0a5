/*
 * One step implementation serves five screens, chosen by the constructor that builds it. execute
 * suspends the caller until an observer resumes the continuation or the continuation is cancelled.
 * For the event type its kind handles, execute attaches an observer to that kind's LiveData and
 * then triggers the load. Any other event resumes at once unchanged, so a later step can handle
 * it. Kinds 1, 0 and 2 chain together: LoadPriteNoDetails leads to LoadPriteNoBanners, that leads
 * to LoadPriteNoProducts, and that ends with EmptyAction.
 */
package app.valvitec

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.home.DepartmentDetailViewModel
import orders.CurrentOrdersViewModel as OrdersInProgressViewModel
import orders.loadOrdersInProgress
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import app.presentation2.PriteNoDetailViewModel
import store.availability.state.StoreAvailabilityRepository as StoresViewModel
import app.banner.state.BannersState
import app.util.Event
import app.process.EmptyAction
import app.process.ScreenEvent
import app.process.ProcessStep as ScreenEventHandler
import app.home2.CompletionMarker
import app.home2.MasterHomeView
import app.home2.OrdersInProgressObserver
import app.home2.PromptView
import app.home2.ReadyMarker
import app.home2.StoresObserver

class PriteNoEventHandler : ScreenEventHandler {
    // Selects which screen this handler serves; set by the constructor used.
    val kind: Int
    /**
     * Holds a banners supplier, a view model, or (for kind 4) a MasterHomeView. Every cast in this
     * class assumes the type that its kind's constructor stored, so a mismatch throws
     * ClassCastException.
     */
    val viewModel: Any
    val lifecycleOwner: LifecycleOwner
    /**
     * For kind 4 this holds the stores repository, which execute casts back before calling
     * loadStores.
     */
    val view: Any

    constructor(
        bannerEvents: () -> LiveData<Event<BannersState>>,
        lifecycleOwner: LifecycleOwner,
        view: PriteNoBannersView
    ) : super() {
        kind = 0
        this.viewModel = bannerEvents
        this.lifecycleOwner = lifecycleOwner
        this.view = view
    }

    constructor(
        priteNoDetailViewModel: PriteNoDetailViewModel,
        lifecycleOwner: LifecycleOwner,
        view: PriteNoView
    ) : super() {
        kind = 1
        this.viewModel = priteNoDetailViewModel
        this.lifecycleOwner = lifecycleOwner
        this.view = view
    }

    constructor(
        homeStoreViewModel: DepartmentDetailViewModel,
        lifecycleOwner: LifecycleOwner,
        view: DepartmentView
    ) : super() {
        kind = 2
        this.viewModel = homeStoreViewModel
        this.lifecycleOwner = lifecycleOwner
        this.view = view
    }

    constructor(
        ordersInProgressViewModel: OrdersInProgressViewModel,
        view: PromptView,
        lifecycleOwner: LifecycleOwner
    ) : super() {
        kind = 3
        this.viewModel = ordersInProgressViewModel
        this.view = view
        this.lifecycleOwner = lifecycleOwner
    }

    // In this kind the view is kept in `viewModel` and the view model in `view`.
    constructor(
        view: MasterHomeView,
        storesViewModel: StoresViewModel,
        lifecycleOwner: LifecycleOwner
    ) : super() {
        kind = 4
        this.viewModel = view
        this.view = storesViewModel
        this.lifecycleOwner = lifecycleOwner
    }

    /**
     * The cast of viewModel to a function type is unchecked. The suppression covers it in the
     * kind-0 branch.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun execute(event: ScreenEvent): ScreenEvent = suspendCancellableCoroutine { continuation ->
        when (kind) {
            0 -> {
                // The cancel hook is registered before anything else, so cancellation after this
                // point always removes the banners observers.
                continuation.invokeOnCancellation(BannersCancelHandler(this, event))
                // The observer is attached before loadBanners is requested, so the states produced
                // by the load reach BannersObserver.
                if (event is LoadPriteNoBanners) {
                    (viewModel as () -> LiveData<Event<BannersState>>).invoke().observe(lifecycleOwner,
                        BannersObserver(continuation, this, event))
                    (view as PriteNoBannersView).loadBanners(
                        event.departmentId, event.priteNoId)
                } else {
                    // The event passes through unchanged, making execute a no-op for events this
                    // kind does not handle.
                    continuation.resume(event)
                }
            }
            // Detail step: on Success PriteNoDetailObserver moves on to LoadPriteNoBanners
            // through awaitBanners.
            1 -> {
                // Registered first so that a cancellation from RedirectToSearch or Error removes
                // the detail observer.
                continuation.invokeOnCancellation(PriteNoDetailCancelHandler(this, event))
                if (event is LoadPriteNoDetails) {
                    (viewModel as PriteNoDetailViewModel)._priteNoState.observe(lifecycleOwner,
                        PriteNoDetailObserver(continuation, this, event))
                    (viewModel as PriteNoDetailViewModel).loadPriteNoDetail(event.priteNoId)
                } else {
                    continuation.resume(event)
                }
            }
            // Department step: DepartmentObserver finishes it with EmptyAction through awaitClose.
            2 -> {
                continuation.invokeOnCancellation(ProductsCancelHandler(this, event))
                if (event is LoadPriteNoProducts) {
                    (viewModel as DepartmentDetailViewModel).departmentDetailLiveData.observe(lifecycleOwner,
                        DepartmentObserver(continuation, this, event))
                    (viewModel as DepartmentDetailViewModel).loadDepartment(event.departmentId)
                } else {
                    continuation.resume(event)
                }
            }
            // Orders step: only a CompletionMarker starts loading; any other event resumes
            // immediately.
            3 -> {
                if (event is CompletionMarker) {
                    (viewModel as OrdersInProgressViewModel).loadOrdersInProgress()
                        .observe(lifecycleOwner, OrdersInProgressObserver(continuation, this, event))
                } else {
                    continuation.resume(event)
                }
            }
            else -> {
                // Kind 4 and any other kind value land here. Only a ReadyMarker loads stores,
                // through the repository kept in view.
                if (event is ReadyMarker) {
                    (view as StoresViewModel).loadStores()
                        .observe(lifecycleOwner, StoresObserver(continuation, this, event))
                } else {
                    continuation.resume(event)
                }

            }
        }
    }

    /**
     * Only valid for kind 1, since it casts viewModel to PriteNoDetailViewModel; observers go
     * first so the resume happens once.
     */
    fun awaitBanners(continuation: CancellableContinuation<ScreenEvent>, departmentId: Long, priteNoId: Long) {
        (viewModel as PriteNoDetailViewModel)._priteNoState.removeObservers(lifecycleOwner)
        // The new event becomes the return value of execute, moving the flow on to the banners
        // step.
        continuation.resume(LoadPriteNoBanners(departmentId, priteNoId))
    }

    /**
     * Only valid for kind 2, because it casts viewModel to DepartmentDetailViewModel. Observers
     * are removed first, so later emissions cannot resume again.
     */
    fun awaitClose(continuation: CancellableContinuation<ScreenEvent>) {
        (viewModel as DepartmentDetailViewModel).departmentDetailLiveData.removeObservers(lifecycleOwner)
        // EmptyAction becomes the result of execute whether the department loaded (Success) or not
        // (Idle).
        continuation.resume(EmptyAction)
    }
}
