package com.velrevo.presentation.views.activities.orderStatus

import app.orderstatus.observers.CartDeepLinkCoroutine
import app.orderstatus.observers.CounterResetObserver
import app.orderstatus.observers.DispatchedFragmentObserver
import app.orderstatus.observers.EmptyUnitAction
import app.orderstatus.observers.OnBackPressedConsumer
import app.orderstatus.observers.PlayStoreOpener
import app.orderstatus.observers.ReloadStoreAction
import app.analytics.events.OrderEventTracker
import app.analytics.events.ScreenEventsDispatcher
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ui.listeners2.BaseLifecycleActivity
import com.jakewharton.rxbinding3.view.clicks
import com.velrevo.R
import com.velrevo.domain.models.cartFromOrder.ProductsCartFromOrder as ProductLine
import com.velrevo.domain.models.Store
import com.velrevo.domain.models.orders.ReorderResult
import com.velrevo.domain.models.orders.StoreAvailabilityResult
import com.velrevo.presentation.models.Survey
import com.velrevo.presentation.views.activities.EditOrderActivity
import com.velrevo.presentation.views.activities.checkout.DetailTransactionPseActivity
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity
import databinding.ActivityOrderStatusBinding
import app.dialogs.DismissThenRunAction
import app.dialogs.RatingAppDialog
import app.dialogs.RepeatOrderDialog
import app.dialogs.SurveyDialog
import views.ViewVisibility
import orderstatus2.MessageDialogHost
import orderstatus2.OrderDetailFragment
import orderstatus2.OrderDetailFragment2 as OrderDetailScreenFragment
import orderstatus2.OrderStatusFragment
import orderstatus2.OrderStatusMapFragment
import orderstatus2.StatusFragment
import orderstatus2.ObmeRoFragment
import app.cancel.order.HelpCenterMenuState
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.navigation.drawer.PresenterLifecycle
import loading.LoadingHelper
import messages.ActivityDecor
import app.ui.listeners.AddressNavigationHandler
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import tooltipconfig.ChangeOrderViewModel
import tooltipconfig.OrderStatusViewModel
import app.orderstatus.presentation.OrderStatusPresenter
import app.orderstatus.presentation.OrderStatusView
import reorder.ReorderViewModel
import app.dialogs3.ErrorSheetFragment
import app.dialogs3.ReorderProductsUnavailableSheetFragment
import app.dialogs3.ReorderUnavailableSheetFragment
import app.presentation2.CartActionsViewModel
import app.presentation2.NotificationViewModel
import app.presentation2.RatingValidationViewModel
import app.presentation2.StoreChangeViewModel
import app.obmero.viewmodel.ObmeRoViewModel

/**
 * Acts as the presenter's view, the detail fragment's listener, the message dialog host and the
 * tracking listener, so the fragments and the presenter call back into this activity instead of
 * holding each other.
 */
class OrderStatusActivity : BaseLifecycleActivity(), OrderStatusView, OrderDetailFragment.OrderDetailListener,
    MessageDialogHost, StatusFragment.OrderTrackingListener {
    /** Starts the [OrderStatusActivity]. */
    companion object {
        /**
         * Starts the [OrderStatusActivity].
         * @param context [Context] instance.
         * @param orderId Id of the order.
         * @param isPaymentMethodPse If payment method of order is PSE.
         * @param survey [Survey] object.
         * @param comeFromStore If we come from de store.
         */
        fun start(
            context: Context,
            orderId: Long,
            storeId: String,
            isPaymentMethodPse: Boolean = false,
            survey: Survey?,
            comeFromStore: Boolean,
            comeFromCheckout: Boolean = false
        ) {
            // Every argument travels as an intent extra under the private keys below, and the
            // getters further down read them back with defaults. A missing order id reads as 0L,
            // and a missing come-from flag reads as false.
            val intent = Intent(context, OrderStatusActivity::class.java)

            intent.putExtra(EXTRA_ORDER_ID, orderId)
            intent.putExtra(EXTRA_COME_FROM_STORE, comeFromStore)
            intent.putExtra(EXTRA_COME_FROM_CHECKOUT, comeFromCheckout)
            intent.putExtra(EXTRA_IS_PAYMENT_METHOD_PSE, isPaymentMethodPse)
            intent.putExtra(EXTRA_STORE_ID, storeId)
            intent.putExtra(EXTRA_SURVEY, survey)
            context.startActivity(intent)
        }

        /**
         * These keys are private, so start is the only way to build an intent that this activity
         * reads its order, store, PSE flag and survey from.
         */
        private const val EXTRA_ORDER_ID = "order_id"
        private const val EXTRA_COME_FROM_STORE = "come_from_store"
        private const val EXTRA_COME_FROM_CHECKOUT = "come_from_checkout"
        private const val EXTRA_IS_PAYMENT_METHOD_PSE = "isPaymentMethodPse"
        private const val EXTRA_STORE_ID = "store_id"
        private const val EXTRA_SURVEY = "survey"

        /** Order reorder retry dialog. */
        private const val REORDER_RETRY_DIALOG: String = "REORDER_RETRY_DIALOG"

        /** Store unavailable dialog fragment. */
        private const val REORDER_STORE_UNAVAILABLE_DIALOG: String =
            "REORDER_STORE_UNAVAILABLE_DIALOG"

        /** Reorder products unavailable bottom sheet fragment. */
        private const val REORDER_UNAVAILABLE_PRODUCTS_DIALOG =
            "REORDER_UNAVAILABLE_PRODUCTS_DIALOG"
    }

    /** Rating app dialog. */
    private val loadingFragment: RatingAppDialog = RatingAppDialog()
    /** Survey dialog fragment. */
    private val surveyFragment: SurveyDialog = SurveyDialog()
    /** Retry dialog fragment. */
    private val retryDialog: ErrorSheetFragment = ErrorSheetFragment()
    /** [ActivityOrderStatusBinding] object. */
    private lateinit var binding: ActivityOrderStatusBinding
    /**
     * Injected through Koin. It is shared by the repeat-order dialog and every trackScreen call
     * here.
     */
    private val analyticsTracker: ScreenEventsDispatcher by inject()
    /**
     * Read in onBackPressed when returning from ObmeRoFragment: if set, its order details sheet
     * shows the saved-data snackbar in preference to the host fragment's detail view.
     */
    var reorderFragment: OrderStatusMapFragment? = null
    private var detailHostFragment: OrderStatusFragment? = null
    val appCacheProvider: CartActionsViewModel by viewModel()
    val orderStatusViewModel: OrderStatusViewModel by viewModel()
    val orderViewModel: ReorderViewModel by viewModel()

    /**
     * Read afresh from the intent on each access, so it stays valid after recreation. It falls
     * back to 0L when the extra is absent.
     */
    val orderId: Long
        get() = intent.extras?.getLong(EXTRA_ORDER_ID, 0L) ?: 0L

    private val settingsViewModel: HelpCenterMenuState by viewModel()
    private val transactionState: ObmeRoViewModel by viewModel()
    private val cartViewModel: ChangeOrderViewModel by viewModel()
    val storeViewModel: NotificationViewModel by viewModel()
    private val productViewModel: RatingValidationViewModel by viewModel()
    val checkoutViewModel: StoreChangeViewModel by viewModel()
    /**
     * Holds the throttled back-button subscription made in onCreate.
     */
    private val disposables by lazy { CompositeDisposable() }
    /**
     * Holds the job started by startStoreAvailability, while storeJob holds the one started by
     * startReorder. Both are cancelled in onPause.
     */
    private var reorderJob: Job? = null
    private var storeJob: Job? = null

    private val survey: Survey?
        get() = intent.extras?.getParcelable(EXTRA_SURVEY)

    /**
     * Lazy, so the presenter is built only on first use, once the intent and the viewModel
     * delegates can be resolved. Every later access returns the same instance, so the back
     * handling and onResume drive one presenter.
     */
    private val companionHelper by lazy {
        OrderStatusPresenter(
            this,
            orderId,
            orderStatusViewModel,
            orderViewModel,
            cartViewModel,
            settingsViewModel,
            transactionState,
            storeViewModel,
            productViewModel,
            get<OrderEventTracker>(),
            intent.getBooleanExtra(EXTRA_COME_FROM_STORE, false)
        )
    }

    /**
     * Without the renamed JVM getter, this property's getter would have the same JVM signature as
     * the getLifecycleCallbacks override below.
     */
    @get:JvmName("lifecycleCallbacksList")
    private val lifecycleCallbacks by lazy { listOf<PresenterLifecycle>(companionHelper) }

    override fun getLifecycleCallbacks(): List<PresenterLifecycle> = lifecycleCallbacks

    override fun getActivity(): Activity = this

    override fun getLifecycleOwner(): LifecycleOwner = this

    /**
     * The content view is set from the view binding in onCreate rather than from a layout id.
     */
    override fun getLayoutId(): Int = 0

    /**
     * Hides the loading overlay first, because startReorder showed it. A CartDeepLinkCoroutine is
     * then built for this store and these product lines and invoked inside lifecycleScope, so the
     * work stops if the activity is destroyed.
     */
    fun navigateToMarketplaceReorder(productLine: List<*>, store: Store) {
        LoadingHelper.hide(this)
        lifecycleScope.launch {
            CartDeepLinkCoroutine(
                this@OrderStatusActivity,
                store,
                productLine
            )()
        }
    }

    /**
     * Used when the current cart already has products. It asks for confirmation before a
     * ReloadStoreAction for these lines and this store is run.
     */
    private fun showRepeatOrderDialog(productLine: List<ProductLine>, store: Store) {
        LoadingHelper.hide(this)
        val repeatOrder = RepeatOrderDialog(this, analyticsTracker)
        val action = ReloadStoreAction(
            this,
            productLine,
            store
        )

        analyticsTracker.trackScreen("modal/repeat_order")
        repeatOrder.description = repeatOrder.context.getString(R.string.description_repeat_order_dialog)
        // The confirm button runs a DismissThenRunAction built over the dialog and the reload
        // action. The reload action is not called directly.
        repeatOrder.positiveAction = DismissThenRunAction(repeatOrder, action)
        repeatOrder.show()
    }

    override fun showRatingDialog() {
        // Checks both the instance and the fragment manager tag, because calling show on a dialog
        // fragment that is already added throws. A rating dialog restored under the same tag after
        // recreation also blocks a second one.
        if (!loadingFragment.isAdded &&
            supportFragmentManager.findFragmentByTag(RatingAppDialog::class.simpleName) == null
        ) {
            loadingFragment.show(supportFragmentManager, RatingAppDialog::class.simpleName)
        }
    }

    /**
     * Ends the screen after showing the message, so the user returns to whatever launched it.
     */
    override fun showErrorMessage() {
        LoadingHelper.hide(this)
        ActivityDecor.showMessage(
            this,
            getString(R.string.description_not_found_information_for_this_order)
        )
        finish()
    }

    /**
     * actionBack replaces the back icon's click listener each time show is called, so the latest
     * caller decides what the icon does.
     */
    override fun show(title: String, subtitle: String, hasTooltip: Boolean, actionBack: () -> Unit) {
        with(binding.tbOrderStatusMain) {
            txvTitleToolbar.text = title
            txvTitleStart.text = title
            txvReferenceToolbarOrderStatus.text = subtitle

            imvBackClick.setOnClickListener {
                actionBack()
            }

            // With a tooltip, only the start-aligned title stays visible. Without one, the centred
            // toolbar group with the reference subtitle is shown instead.
            if (hasTooltip) {
                ViewVisibility.hide(groupToolbar)
                ViewVisibility.show(txvTitleStart)
            } else {
                ViewVisibility.hide(txvTitleStart)
                ViewVisibility.show(groupToolbar)
            }
        }
    }

    /**
     * Replaces the toolbar subtitle with the loaded order's reference.
     */
    override fun hideProgress() {
        with(binding.tbOrderStatusMain) {
            txvReferenceToolbarOrderStatus.text = orderViewModel.orderDetails?.reference
        }
    }

    /**
     * Does nothing until the order details have loaded.
     */
    override fun onStatusAction() {
        orderViewModel.orderDetails?.let { order ->
            val paymentMethod = order.paymentMethod ?: ""
            // A missing payment method becomes an empty string and a missing store id becomes 0
            // before they are passed to EditOrderActivity.
            val storeId = order.storeId ?: 0
            val intent = Intent(this, EditOrderActivity::class.java)

            intent.putExtra("EXTRA_ORDER_ID", orderId)
            intent.putExtra("EXTRA_PAYMENT_METHOD", paymentMethod)
            intent.putExtra("EXTRA_STORE_ID", storeId)
            startActivity(intent)
        }
    }

    /**
     * Opens the order detail screen.
     */
    override fun onOrderChanged() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val comeFromStore = intent.getBooleanExtra(EXTRA_COME_FROM_STORE, false)

        // The fragment reports toolbar changes back to this activity through toolbarController. It
        // also receives the come-from-store flag and the screen title's string resource.
        val detailFragment = OrderDetailScreenFragment().apply {
            toolbarController = this@OrderStatusActivity
            arguments = bundleOf(
                "comeFromStore" to comeFromStore,
                "screen" to R.string.activity_order_detail
            )
        }

        fragmentTransaction.replace(
            R.id.fcvOrderStatus,
            detailFragment,
            null
        )
        // The entry is named with the fragment's simple class name, and onBackPressed matches on
        // exactly this name to choose its branch.
        fragmentTransaction.addToBackStack(OrderDetailScreenFragment::class.simpleName)
        fragmentTransaction.commit()
    }

    /**
     * Checks whether the view is stored in the backstack or not.
     * To find out, we use the class name as a reference.
     */
    override fun onBackPressed() {
        // Only the top entry of the back stack is inspected. For example, with entries for
        // ObmeRoFragment and then the detail screen, the count is 2, and entry 1 (the detail
        // screen) decides the branch.
        if (this.supportFragmentManager.backStackEntryCount >= 1) {
            val fragmentName = this.supportFragmentManager.getBackStackEntryAt(
                supportFragmentManager.backStackEntryCount - 1
            ).name
            when (fragmentName) {
                // On leaving ObmeRoFragment, the status screen is tracked again, the help centre
                // event is dispatched and the ObmeRo data is reloaded before the entry is popped.
                ObmeRoFragment::class.simpleName -> {
                    analyticsTracker.trackScreen("status_tracker")
                    companionHelper.dispatchHelpCenterEvent()
                    companionHelper.loadObmeRo()

                    // hasLoaded is cleared in onOrderRefreshed before ObmeRoFragment opens. If it
                    // has since become true, a saved-data snackbar is shown on the map sheet when
                    // one exists, and otherwise on the host's detail fragment.
                    if (transactionState.hasLoaded) {
                        val mapFragment = reorderFragment
                        if (mapFragment != null) {
                            mapFragment.orderDetailsSheet?.showDataSavedSnackbar()
                        } else {
                            detailHostFragment?.detailFragment?.showDataSavedSnackbar()
                        }
                    } else {
                        // Nothing was saved, so the host's detail fragment is only marked as past
                        // its first run.
                        detailHostFragment?.detailFragment?.firstRun = false
                    }

                    // Popping the entry returns to the status host, and the toolbar is reset to
                    // the status title and reference to match.
                    this.supportFragmentManager.popBackStack()
                    showToolbarForStatus()
                }
                OrderDetailScreenFragment::class.simpleName -> {
                    analyticsTracker.trackScreen("status_tracker")
                    companionHelper.dispatchHelpCenterEvent()
                    supportFragmentManager.popBackStack()
                    showToolbarForStatus()
                }
                // Here only the entry is popped and the toolbar restored. No tracking or help
                // centre event is sent.
                OrderStatusMapFragment::class.simpleName -> {
                    supportFragmentManager.popBackStack()
                    showToolbarForStatus()
                }
                else -> {
                    // Any other top entry falls back to the default back handling.
                    super.onBackPressed()
                }
            }
        } else {
            // With an empty back stack, a screen opened from checkout leads to the marketplace
            // instead of just closing.
            if (intent.getBooleanExtra(EXTRA_COME_FROM_CHECKOUT, false)) {
                MarketplaceActivity.start(this)
            } else {
                finish()
            }
        }
    }

    /**
     * Runs once per creation, including after recreation with saved state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderStatusBinding.inflate(layoutInflater)

        setContentView(binding.root)
        // A new status host is placed in the container on each creation and kept in a field, so
        // onBackPressed can reach its detail fragment.
        detailHostFragment = OrderStatusFragment()
        val fragmentTransaction = supportFragmentManager.beginTransaction()

        fragmentTransaction.replace(R.id.fcvOrderStatus, detailHostFragment!!, null)
        fragmentTransaction.commit()

        // Opens the PSE transaction detail when the order was paid with PSE.
        val extras = intent?.extras
        // Opens the PSE transaction detail on top of this screen as soon as it is created, passing
        // the same order id.
        if (extras?.getBoolean(EXTRA_IS_PAYMENT_METHOD_PSE, false) == true) {
            val intentPSE = Intent(this, DetailTransactionPseActivity::class.java)

            intentPSE.putExtra("orderId", orderId)
            startActivity(intentPSE)
        }

        // When the rating dialog emits a dismiss event, the Play Store is opened through
        // PlayStoreOpener.
        loadingFragment.dismissEvents.observe(this, PlayStoreOpener(this))
        // Each observer is bound to this activity's lifecycle, so it stops getting updates once
        // the activity is destroyed.
        orderViewModel.reorderEventLiveData.observe(
            this, CounterResetObserver(
                this
            )
        )
        orderViewModel.orderDetailsLiveData.observe(
            this, DispatchedFragmentObserver(
                this
            )
        )
        // The back icon's clicks are throttled so that quick repeated taps do not trigger back
        // handling twice. With a 500 ms window, taps at 0 ms and 300 ms deliver only the first,
        // and a tap at 600 ms passes.
        val imageBack: AppCompatImageView = binding.tbOrderStatusMain.imvBackClick

        // Throttled clicks on the back button.
        disposables.add(
            imageBack.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(
                    OnBackPressedConsumer(
                        this
                    )
                )
        )
        // Show survey dialog when it has a value.
        if (survey != null) {
            // The order id doubles as the survey id for the dialog.
            surveyFragment.surveyId = orderId
            surveyFragment.survey = survey
            surveyFragment.show(supportFragmentManager, SurveyDialog::class.simpleName)
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancelling the jobs makes their pending suspensions throw CancellationException, which
        // the catch blocks deliberately do not turn into a retry dialog.
        reorderJob?.cancel()
        storeJob?.cancel()
        // The view model listener is cleared and its subscriptions dropped while the screen is
        // paused. onResume starts a fresh load.
        orderStatusViewModel.listener = null
        orderStatusViewModel.disposables.clear()
        // The retry dialog is dismissed only if it is visible, so that pausing with it already
        // hidden does nothing.
        if (retryDialog.isVisible) retryDialog.dismiss()
    }

    /**
     * Runs on first start and on each return to the screen, so the order is reloaded every time.
     */
    override fun onResume() {
        super.onResume()
        analyticsTracker.trackScreen("status_tracker")
        companionHelper.orderLoader.load(companionHelper.orderId, false)
    }

    override fun onOrderRefreshed() {
        // Reset before ObmeRoFragment opens, so that onBackPressed can tell whether it set the
        // flag while it was shown.
        transactionState.hasLoaded = false
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        /* Arguments for the fragment */
        val orderId = orderViewModel.orderDetails?.id.toString()
        val orderStatus = orderViewModel.orderDetails?.status.toString()
        val bundle = Bundle()
        bundle.putString("orderId", orderId)
        bundle.putString("orderStatus", orderStatus)
        val obmeRoFragment: ObmeRoFragment = ObmeRoFragment()
        // The fragment calls back into this activity as its listener.
        obmeRoFragment.listener = this
        obmeRoFragment.arguments = bundle
        // Replaces the container content, and the back-stack entry named after the class lets
        // onBackPressed bring the previous screen back.
        fragmentTransaction.replace(R.id.fcvOrderStatus, obmeRoFragment, null)
        fragmentTransaction.addToBackStack(ObmeRoFragment::class.simpleName)
        fragmentTransaction.commit()
    }

    /**
     * retryAttempt is handed to the view model, and on a Retry result the returned counter is
     * passed back in, so the attempt count carries across retries.
     */
    fun startStoreAvailability(retryAttempt: AtomicInteger) {
        reorderJob =
            lifecycleScope.launch {
                LoadingHelper.show(this@OrderStatusActivity)
                try {
                    // Without a store id extra, the coroutine ends quietly and the loading overlay
                    // shown above stays up.
                    val storeId = intent.extras?.getString(EXTRA_STORE_ID)
                    if (storeId != null) {
                        // The store is saved before address navigation, and both callbacks given
                        // to AddressNavigationHandler start the reorder for that store with a
                        // fresh counter of 0.
                        when (val result = orderViewModel.checkStoreAvailability(storeId, retryAttempt)) {
                            is StoreAvailabilityResult.Available -> {
                                checkoutViewModel.saveStore(result.store)
                                AddressNavigationHandler(this@OrderStatusActivity, {
                                    startReorder(result.store, AtomicInteger(0))
                                }){
                                    startReorder(result.store, AtomicInteger(0))
                                }
                                    .navigateToAddress()
                            }
                            is StoreAvailabilityResult.Retry -> {
                                // The retry button reruns the availability check with the same
                                // counter object the view model returned.
                                showRetryDialog(result.currentAttempt) {
                                    startStoreAvailability(result.currentAttempt)
                                }
                            }
                            is StoreAvailabilityResult.Unavailable -> {
                                // The overlay is hidden before the sheet so the sheet is not
                                // covered.
                                LoadingHelper.hide(this@OrderStatusActivity)
                                ReorderUnavailableSheetFragment()
                                    .show(supportFragmentManager, REORDER_STORE_UNAVAILABLE_DIALOG)
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // Any failure other than cancellation shows the retry dialog with no retry
                    // action.
                    if (e !is CancellationException) showRetryDialog(null, EmptyUnitAction)
                }
            }
    }

    /**
     * Restores the toolbar for the status screen, with back taps routed through onBackPressed so
     * the back-stack handling above also applies to the toolbar icon.
     */
    private fun showToolbarForStatus() {
            show(
                title = getString(R.string.order_status_title_toolbar_order_status),
                subtitle = orderViewModel.orderDetails?.reference.toString(),
                hasTooltip = false
            ){
                onBackPressed()
            }
    }

    /**
     * One shared dialog instance serves both steps. Passing null clears onRetryClick, so a stale
     * retry action from an earlier failure cannot run again.
     */
    private fun showRetryDialog(retryAttempt: AtomicInteger?, onRetry: () -> Unit) {
        LoadingHelper.hide(this)
        if (retryAttempt != null) retryDialog.onRetryClick = onRetry
        else retryDialog.onRetryClick = null
        retryDialog.show(supportFragmentManager, REORDER_RETRY_DIALOG)
    }

    /**
     * Runs after the store check, starting the loader again and choosing the next screen from the
     * reorder result.
     */
    private fun startReorder(store: Store, retryAttempt: AtomicInteger) {
            storeJob = lifecycleScope.launch {
                try {
                    //shows dialog loading
                    LoadingHelper.show(this@OrderStatusActivity)
                    when (val result =
                        orderViewModel.reorder(store, retryAttempt)) {
                        is ReorderResult.ReorderAvailable -> {
                            // When the cart already has products, the user is asked to confirm
                            // first. With an empty cart, the flow goes straight to the
                            // marketplace.
                            if (result.cartHasProducts) {
                                showRepeatOrderDialog(
                                    result.productsToAdd,
                                    result.store
                                )
                            } else {
                                navigateToMarketplaceReorder(
                                    result.productsToAdd,
                                    result.store
                                )
                            }
                        }
                        is ReorderResult.ProductsUnavailable -> {
                            LoadingHelper.hide(this@OrderStatusActivity)
                            ReorderProductsUnavailableSheetFragment()
                                .show(supportFragmentManager, REORDER_UNAVAILABLE_PRODUCTS_DIALOG)
                        }
                        is ReorderResult.Retry -> {
                            // Retries rerun only this reorder step, not the store check, and reuse
                            // the returned counter.
                            showRetryDialog(result.currentAttempt) {
                                startReorder(store, result.currentAttempt)
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // As in startStoreAvailability, cancellation from onPause is swallowed, and
                    // any other error opens the retry dialog with no retry action.
                    if (e !is CancellationException) showRetryDialog(null, EmptyUnitAction)
                }
            }
    }
}
