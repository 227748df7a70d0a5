/*
 * Drives several view models for one order. onCreate observes the details LiveData with the view's
 * lifecycle owner, onStart sets the toolbar, and OrderLoader.load starts the status, help-menu and
 * recipient requests. The details request is started from the status request's callback. The
 * arrival of the details then starts the payment-state request, so the chain runs status, then
 * details, then payment. isUpdate is the state shared along that chain: load writes it and the
 * details observer reads it.
 */
package app.orderstatus.presentation

import androidx.lifecycle.Observer
import app.analytics.events.OrderEventTracker
import app.cancel.order.HelpCenterMenuState
import app.navigation.drawer.PresenterLifecycle
import app.obmero.viewmodel.ObmeRoInfoHandler
import app.obmero.viewmodel.ObmeRoErrorHandler
import app.obmero.viewmodel.ObmeRoViewModel
import app.presentation2.NotificationViewModel
import app.presentation2.RatingValidationViewModel
import com.velrevo.R
import com.velrevo.presentation.models.orderStatus.OrderStatusList
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import orderdetails.OrderDetailsState
import reorder.ReorderViewModel
import result.ObmeRoResult
import tooltipconfig.ChangeOrderViewModel
import tooltipconfig.OrderStatusViewModel

/**
 * Loads the order of the order status screen (its details, live status, payment state, help
 * options and who receives it) and tells the screen what arrived.
 */
class OrderStatusPresenter(
    private val view: OrderStatusView,
    val orderId: Long,
    private val orderStatusViewModel: OrderStatusViewModel,
    private val orderViewModel: ReorderViewModel,
    private val changeOrderViewModel: ChangeOrderViewModel,
    private val helpCenterViewModel: HelpCenterMenuState,
    private val obmeRoViewModel: ObmeRoViewModel,
    private val notificationViewModel: NotificationViewModel,
    private val ratingValidationViewModel: RatingValidationViewModel,
    private val orderEventTracker: OrderEventTracker,
    private val comeFromStore: Boolean
) : PresenterLifecycle {

    /**
     * There is one loader per presenter. It writes the presenter's isUpdate, which the details
     * observer reads later when it asks for the payment state.
     */
    val orderLoader = OrderLoader()

    /** Whether the last load was of an order shown already; its payment state is asked with it. */
    private var isUpdate = false

    /** Loads everything the screen shows of one order; [isUpdate] when it is shown already. */
    inner class OrderLoader {
        fun load(orderId: Long, isUpdate: Boolean) {
            // The listener is assigned, not added, so each load replaces the rating check set by
            // the one before.
            orderStatusViewModel.listener = { status ->
                // A delivered order asks once for a rating of the app.
                if (status.orderStatus == OrderStatusList.DELIVERED && !notificationViewModel.wasRatingAppShown()) {
                    // The mark is stored before the dialog is shown, so it is recorded even if
                    // showing the dialog fails.
                    notificationViewModel.markRatingAppShown()
                    view.showRatingDialog()
                }
            }
            // The screens read the status when the details come, so the details follow it.
            this@OrderStatusPresenter.isUpdate = isUpdate
            // isUpdate is set just above, before this chain starts, because the details observer
            // passes it on to loadPaymentState.
            orderStatusViewModel.loadOrderStatus(orderId) { orderViewModel.loadOrderDetails(orderId) }
            // The help menu and recipient requests do not wait for the status; they start at the
            // same time as it. The help menu gets the caller's isUpdate.
            helpCenterViewModel.loadHelpCenterMenu(orderId, isUpdate)
            // loadObmeRo uses the presenter's constructor orderId, not this method's argument.
            loadObmeRo()
        }
    }

    /** The toolbar is the screen's binding, which stands once the activity's onCreate has run. */
    override fun onStart() {
        // The title comes from a string resource and the subtitle is empty. The lambda passed to
        // show() forwards to the activity's onBackPressed.
        view.show(view.getActivity().getString(R.string.order_status_title_toolbar_order_status), "", false) {
            view.getActivity().onBackPressed()
        }
    }

    override fun onCreate() {
        // The observer is tied to the view's lifecycle owner, so it stops at that owner's end.
        // States other than loaded and error leave the screen unchanged.
        orderViewModel.orderDetailsLiveData.observe(view.getLifecycleOwner(), Observer { state ->
            when (state) {
                is OrderDetailsState.OrderDetailsLoadedState -> {
                    view.hideProgress()
                    // The payment card is drawn with the details' store and payment method, so
                    // its state is asked once they are in.
                    changeOrderViewModel.loadPaymentState(orderId, isUpdate)
                }
                is OrderDetailsState.Error -> view.showErrorMessage()
                else -> Unit
            }
        })
    }

    /** Asks again for the help options of the order, as the status screen shows them anew. */
    fun dispatchHelpCenterEvent() {
        // Always passes true, the same flag load passes for an order that is already shown.
        helpCenterViewModel.loadHelpCenterMenu(orderId, true)
    }

    /** Loads who receives the order. */
    fun loadObmeRo() {
        // The subscription goes to the view model's addDisposable and is not kept by the
        // presenter. The fetch runs on IO and the results are handled on the main thread: success
        // goes to ObmeRoInfoHandler and failure to ObmeRoErrorHandler, both built around the same
        // view model.
        obmeRoViewModel.addDisposable(
            obmeRoViewModel.informationObmeRoUC.informationObmeRoRepository
                .fetchObmeRoInfo(obmeRoViewModel.informationObmeRoUC.tokenRepository.getAuthToken(), orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ObmeRoInfoHandler<Any>(obmeRoViewModel)) { ObmeRoErrorHandler(obmeRoViewModel)(it) }
        )
    }

    /**
     * PresenterLifecycle requires this method; the screen has no navigation to set up here.
     */
    override fun setupNavigation() {}
}
