/*
 * Runs the shopping cart screen. When its view is created it sets up the product list, the banners
 * and the savings panel, then reacts to LiveData from several view models and to Rx click streams.
 * Products go from CartViewModel into CartProductAdapter through CartListObserver. Prize,
 * validation, suggestion and total updates each reach the screen through their own observer
 * classes. A swipe records a DeleteProductState in prizeResult for PrizeResultObserver to handle,
 * and deleteCartItem removes a row at once and offers undo. Views come from a cache that lives
 * until onDestroyView, and Rx subscriptions are disposed in onDetach.
 */
package app.cart3

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialSharedAxis
import com.jakewharton.rxbinding3.view.clicks
import com.velrevo.R
import com.velrevo.domain.models.jalvoDex.CampaignPrizeData
import com.velrevo.domain.models.jalvoDex.CampaignType
import com.velrevo.domain.models.jalvoDex.PrizeType
import com.velrevo.presentation.models.ProductModel
import com.velrevo.presentation.views.components.CartBannerFreeDeliveryComponent
import com.velrevo.presentation.views.components.PrizeObtainedComponent
import com.velrevo.presentation.views.components.SavingsInformationComponent
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.presentation2.CartViewModel
import app.presentation2.CartViewModel3
import app.presentation2.FeatureFlags
import app.presentation2.ShoppingBagLoader
import app.presentation2.StoreModalityViewModel
import app.presentation2.SuggestedProductsErrorConsumer
import app.presentation2.SuggestedProductsHolder
import app.presentation2.SuggestedProductsSuccessConsumer
import app.presentation2.WhoReceiveViewModel
import app.account3.CheckoutViewModel
import cart3.RatingViewModel as CartInfoViewModel
import app.data.contracts.UserSession
import app.analytics.events.ProductEventsTracker
import app.analytics.events.PaymentEventTracker
import app.usecases.CartSuggestionsCallable
import app.auth.retry.retryWithUpdatedToken
import loading.LoadingHelper
import views.ViewVisibility
import androidx.fragment.app.DialogFragment as DialogHost
import androidx.lifecycle.MutableLiveData
import app.presentation2.CartViewModel as ProductChangeSource
import app.removeproducts.RemoveProductsDialog
import cartstate.DeleteProductState
import app.sheets.AddressChangedDialog
import app.cart2.CartDragCallback.SwipeListener
import cart.adapter.CartProductAdapter
import cart.adapter.CartProductAdapter.CartEventListener
import cart.adapter.CartProductAdapter.CartLoadListener
import cart.adapter.CartSuggestionItem
import app.json.ErrorConsumer

/**
 * Serves as the adapter's load listener, which asks for more suggested products on scroll, and as
 * the swipe listener for cart rows.
 */
class CartFragment : Fragment(), CartLoadListener, SwipeListener {
    lateinit var cartAdapter: CartProductAdapter
    /**
     * Set in onAttach only when the host context implements CartEventListener; otherwise it stays
     * null and the adapter receives null.
     */
    var cartListener: CartEventListener? = null
    /**
     * Dismissed in onPause, so a dialog shown through it does not stay open across a pause.
     */
    var dialogHost: DialogHost? = null
    /**
     * When non-null, onItemSwiped reports a prize state instead of a plain removal.
     */
    var campaignPrizeData: CampaignPrizeData? = null
    var removeProductsDialog: RemoveProductsDialog? = null
    /** What to do with a swiped row: delete it, or first warn that its prize is lost. */
    val prizeResult = MutableLiveData<DeleteProductState>()
    val cartViewModel: CartViewModel by viewModel()
    private val expressCartProvider: StoreModalityViewModel by viewModel()
    private val alraVoUseCase: CartViewModel3 by viewModel()
    private val prizeNotifier: CheckoutViewModel by viewModel()
    private val remoteConfig: FeatureFlags by viewModel()
    val savingsViewModel: CartInfoViewModel by viewModel()
    private val suggestedProductsViewModel: SuggestedProductsHolder by viewModel()
    private val cartInfoViewModel: WhoReceiveViewModel by viewModel()
    val userSession: Lazy<UserSession> = inject()
    val storeConfig: Lazy<ProductEventsTracker> = inject()
    val paymentEventTracker: Lazy<PaymentEventTracker> = inject()
    /**
     * disposables holds the checkout-button click stream and deleteDisposables holds one undo
     * stream per deleted row; once disposed, a CompositeDisposable also disposes anything added to
     * it later.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    private var deleteDisposables: CompositeDisposable = CompositeDisposable()
    /**
     * Id-to-view cache for getCachedView, created on first lookup and cleared in onDestroyView.
     */
    private var viewCache: HashMap<Int?, View?>? = null

    companion object {
        const val DEFAULT_POSITION: Int = 0
    }

    /**
     * Bundle.getLong returns 0 for an absent key, so with arguments but no "storyId" this is 0L;
     * it is null only when there are no arguments at all.
     */
    val storyId: Long?
        get() {
            val arguments: Bundle? = getArguments()
            if (arguments != null)
                return arguments.getLong(
                    "storyId"
                )
            return null
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CartEventListener) {
            cartListener = context
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Both transitions use the same axis, running forward when this screen leaves and backward
        // when it comes back.
        exitTransition = MaterialSharedAxis(2, true)
        reenterTransition = MaterialSharedAxis(2, false)
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return layoutInflater.inflate(R.layout.fragment_shopping_cart, viewGroup, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val activity: Activity? = getActivity()
        if (activity != null) {
            activity.runOnUiThread(CartTracker(this))
        }
        val prizeObtainedComponent: PrizeObtainedComponent =
            this.getCachedView(
                R.id.cvPrizeObtainedComponent
            ) as PrizeObtainedComponent
        // The prize component starts hidden, whatever state a previous view had.
        ViewVisibility.hide(prizeObtainedComponent)

        (this.getCachedView(R.id.cvFreeDelivery) as CartBannerFreeDeliveryComponent).bindLifecycleOwner(this)

        // Store modality picks the toolbar title, and the same flag is also passed to the adapter
        // below.
        if (expressCartProvider.isStoreModalityEnabled()) {
            (this.getCachedView(R.id.tvTagCart) as TextView).text = getString(R.string.title_toolbar_car_express)
        } else {
            (this.getCachedView(
                R.id.tvTagCart
            ) as TextView).text = getString(R.string.title_toolbar_car)
        }

        // The adapter receives the host listener (possibly null), this fragment for scroll
        // loading, the feature flag, modality, the story id (possibly 0, as above), the product
        // tracker and an OrderTracker.
        cartAdapter = CartProductAdapter(
            this.cartListener, this, remoteConfig.isEnabled(), expressCartProvider.isStoreModalityEnabled(),
            storyId, storeConfig.value, OrderTracker(this)
        )
        (this.getCachedView(R.id.rvProducts) as RecyclerView).let {
            it.adapter = cartAdapter

            val layoutManager = LinearLayoutManager(this.activity)
            it.layoutManager = layoutManager
            it.itemAnimator = DefaultItemAnimator()
            // Tells RecyclerView that adapter changes do not change its own size, so item updates
            // do not force a layout of its parent.
            it.setHasFixedSize(true)
        }
        (this.getCachedView(R.id.cvSavingsInformation) as SavingsInformationComponent).let {
            it.attach(viewLifecycleOwner, "cart")
            // Tied to viewLifecycleOwner, so the component follows the view's lifecycle rather
            // than the fragment's.
            viewLifecycleOwner.lifecycle.addObserver(this.getCachedView(R.id.cvSavingsInformation) as SavingsInformationComponent)
        }
        cartViewModel.products.observe(
            this.viewLifecycleOwner,
            CartListObserver(this)
        )
        // The observer is registered first, so CartListObserver receives the list this load
        // produces and every later one.
        cartViewModel.loadProducts()
        val campaignViewModel: CartViewModel3 = this.alraVoUseCase
        // Reports the cart's totals once, from the stored products, when the cart opens.
        campaignViewModel.loadCartProducts(CartTotalsLambda(this))
        prizeNotifier.navigationState.observe(
            this.viewLifecycleOwner,
            CheckoutStateObserver(this)
        )
        savingsViewModel.cartValidationLiveData.observe(
            this.viewLifecycleOwner,
            CartDialogObserver(this)
        )
        suggestedProductsViewModel.suggestedProductMutableLiveData.observe(
            this.viewLifecycleOwner,
            SuggestedProductsObserver(this)
        )
        cartAdapter.suggestedAdapter.addClicks.observe(
            this.viewLifecycleOwner,
            SuggestedProductObserver(this)
        )
        // The amount given is the store balance converted to Double, and the store id is read once
        // here, so PrizeObserver follows the prize for that store only.
        val jalvoDexUC = prizeNotifier.jalvoDexUC
        // The free-delivery prize won in the store's general campaign, once the cart reaches the
        // store's minimum order.
        jalvoDexUC.campaignRepository.getPrizeForAmount(
            CampaignType.GENERAL.type,
            PrizeType.FREE_DELIVERY.type,
            jalvoDexUC.storeRepository.getStoreData().id,
            jalvoDexUC.cartBannerRepository.getStoreBalance().toDouble()
        ).observe(
            this.viewLifecycleOwner,
            PrizeObserver(this)
        )
        prizeResult.observe(
            this.viewLifecycleOwner,
            PrizeResultObserver(this)
        )
        (this.getCachedView(R.id.cvFreeDelivery) as CartBannerFreeDeliveryComponent).getCartBannerFreeDeliveryListener()
            .observe(this.viewLifecycleOwner, CheckoutButtonObserver(this))
        // The live cart total is handed straight to LiveDataSubscriber instead of being observed
        // with an Observer class like the other streams.
        LiveDataSubscriber(this).invoke(campaignViewModel.cartActionsUC.cartQueryRepository.getTotalLive())

        val materialButton: AppCompatButton =
            this.getCachedView(R.id.btnCartNext) as AppCompatButton
        // throttleFirst passes the first tap and drops any within the next 500 ms: taps at 0, 300
        // and 700 ms start checkout at 0 and 700 only. An error ends the stream in ErrorConsumer.
        disposables.add(
            materialButton.clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(
                    CheckoutStartConsumer(this),
                    ErrorConsumer
                )
        )
    }

    override fun onResume() {
        super.onResume()
        // A missing bundle or flag counts as false. The flag is removed after the dialog is shown,
        // so the dialog appears once and later resumes take the else branch.
        if (getArguments()?.getBoolean("isAddressChanged") ?: false) {
            observeProductChanges()
            val addressChangedDialog = AddressChangedDialog()
            addressChangedDialog.show(this.childFragmentManager, "ADDRESS_CHANGED_DIALOG")
            getArguments()?.remove("isAddressChanged")
        } else {
            // Setting null replaces any earlier validation result and dispatches null to
            // CartDialogObserver while it is active.
            savingsViewModel.cartValidationLiveData.value = null
            // The store's campaign prizes are loaded again, so the prize shown is current.
            val viewModel: CartViewModel = this.cartViewModel
            // The subscription is held by cartViewModel, so it lives with the view model rather
            // than the fragment; a success needs no handling here.
            viewModel.addDisposable(
                prizeNotifier.jalvoDexUC.loadCampaignPrizes()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({}, ErrorConsumer)
            )
        }
        (this.getCachedView(R.id.cvFreeDelivery) as CartBannerFreeDeliveryComponent).loadBanner()
    }

    fun observeProductChanges() {
        val viewModel: CartViewModel = this.cartViewModel
        // The loader runs inside a liveData builder, which starts it once the view lifecycle makes
        // the observer active; ProductChangeListener receives whatever it emits.
        liveData<Any?> { ShoppingBagLoader.run { load(viewModel) } }.observe(
            this.viewLifecycleOwner,
            ProductChangeListener(this, viewModel)
        )
    }

    /**
     * Gets the shopping bag product: while there is one, its count is followed; without one the
     * stored cart is cleared and the products are read again.
     */
    class ProductChangeListener(
        val fragment: CartFragment,
        val cartRepository: ProductChangeSource
    ) : Observer<Any?> {
        override fun onChanged(value: Any?) {
            // Each value is cast to ProductModel?, so the loader has to deliver a product or null.
            val product = value as ProductModel?
            if (product != null) {
                cartRepository.getCartCount().observe(
                    fragment.viewLifecycleOwner, CartCountObserver(this, product)
                )
            } else {
                // The coroutine is bound to the fragment's lifecycleScope, and loadProducts runs
                // right after the launch, not after the coroutine finishes.
                fragment.lifecycleScope.launch(block = SyncSuspendLambda(this))
                cartRepository.loadProducts()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The next getCachedView call looks views up again in the new layout instead of returning
        // views from the destroyed one.
        viewCache?.clear()
    }

    override fun onDetach() {
        // Ends click, undo and adapter subscriptions before the fragment leaves its activity.
        disposables.dispose()
        deleteDisposables.dispose()
        cartAdapter.disposables.dispose()
        (this.getCachedView(R.id.cvSavingsInformation) as SavingsInformationComponent?)?.let {
            this.lifecycle.removeObserver(it)
        }
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        dialogHost?.dismiss()
    }

    override fun onSuggestedProductsScrolled() {
        loadSuggestedProducts()
    }

    fun resetCart() {
        val whoReceiveViewModel: WhoReceiveViewModel = this.cartInfoViewModel
        whoReceiveViewModel.whoReceive.whoReceiveRepository.setComment("")
        // Resets the receiver details to empty values and option 0, and sets the stage type to
        // "3"; the activity step runs only while one is attached.
        cartInfoViewModel.selectOption(0)
        cartInfoViewModel.updateReceiver("", "")
        cartInfoViewModel.setStageType(3.toString())
        val activity: FragmentActivity? = getActivity()
        if (activity != null) {
            prizeNotifier.handleActivity(activity)
        }
    }

    override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, i: Int, i2: Int) {
        // The list entry at position i2 decides; a swipe on an entry that is not a product changes
        // nothing.
        val item: CartSuggestionItem? = cartAdapter.currentList[i2]
        val product: ProductModel? = if (item is CartSuggestionItem.Product) item.product else null
        if (product != null) {
            // With a prize shown, removing a product may lose it, so the user is asked first.
            prizeResult.value = if (campaignPrizeData != null) {
                DeleteProductState.Prize(true, i2)
            } else {
                DeleteProductState.Removed(i2)
            }
        }
    }

    // Removes the item from the list right away and offers an undo snackbar.
    fun deleteCartItem(i: Int) {
        // The copy skips only index i: removing 1 from [a, b, c] submits [a, c]. A non-product row
        // leaves the list unchanged and leaves product null.
        val deleteItem: CartSuggestionItem? = cartAdapter.currentList[i]
        val product: ProductModel?
        if (deleteItem is CartSuggestionItem.Product) {
            product = deleteItem.product
            val currentList: List<CartSuggestionItem> = cartAdapter.currentList
            val arrayList: ArrayList<CartSuggestionItem> = ArrayList()
            var i2 = 0
            for (obj in currentList) {
                if (i2 != i) {
                    arrayList.add(obj)
                }
                i2 += 1
            }
            cartAdapter.submitList(arrayList)
        } else {
            product = null
        }

        // undone and emitterRef are shared by the consumer, the snackbar action and the callback,
        // and the Ref wrappers let all three read and change the same values.
        val undone = Ref.BooleanRef()
        undone.element = false
        val emitterRef = Ref.ObjectRef<io.reactivex.ObservableEmitter<Int>?>()
        emitterRef.element = null

        val disposable = deleteDisposables
        // The emitter is stored in emitterRef on subscription. Because of throttleFirst, two
        // emissions within 1000 ms reach CartQuantityConsumer only once.
        disposable.add(
            Observable.create(ElementCaptureEmitter(emitterRef))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(CartQuantityConsumer(this, product, undone, i), ErrorConsumer)
        )

        val view = this.getCachedView(R.id.llMainContainer) as ConstraintLayout
        // A duration of 0 is Snackbar.LENGTH_LONG.
        val snackBar = Snackbar.make(view, R.string.general_deleted_from_cart, 0)
        snackBar.setActionTextColor(ContextCompat.getColor(snackBar.context, R.color.colorWhite))
        // The action and the callback receive the same emitter, product, index and flag, so an
        // undo tap and the dismissal both act on the same pending deletion.
        snackBar.setAction(R.string.btn_undo, ProductClickListener(this, emitterRef, product, i, undone))
        snackBar.addCallback(SnackbarUndoCallback(this, emitterRef, product, i, undone))
        val textView: TextView =
            snackBar.view.findViewById<TextView>(R.id.snackbar_text)!!
        // Puts a trash icon at the start of the snackbar text, spaced 8dp from it.
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_trash_18x18, 0, 0, 0)
        textView.compoundDrawablePadding =
            textView.resources.getDimensionPixelOffset(R.dimen.size_8dp)
        snackBar.show()
    }

    fun loadSuggestedProducts() {
        LoadingHelper.show(this)
        val viewModel: SuggestedProductsHolder = this.suggestedProductsViewModel
        val useCase = viewModel.suggestedProductsInCartUC
        // defer creates the request at subscription time, so each retry from retryWithUpdatedToken
        // calls CartSuggestionsCallable again.
        val suggestionsSingle = Single.defer(CartSuggestionsCallable(useCase))
            .retryWithUpdatedToken(useCase.tokenRepository)
        // Both results go to consumers built around the holder, and the holder also keeps the
        // subscription.
        viewModel.addDisposable(
            suggestionsSingle.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    SuggestedProductsSuccessConsumer(viewModel),
                    SuggestedProductsErrorConsumer(viewModel)
                )
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findChildView(i: Int): T? = getCachedView(i) as T?

    // Looks up views by id once and keeps them until the view is destroyed.
    fun getCachedView(i: Int): View? {
        var viewCache2 = viewCache
        if (viewCache2 == null) {
            viewCache2 = HashMap()
            viewCache = viewCache2
        }
        // A cached null for an id that was not found is looked up again on the next call. Before
        // the view exists the method returns null and caches nothing.
        var view = viewCache2.get(i)
        if (view == null) {
            val view2 = getView() ?: return null
            view = view2.findViewById(i)
            viewCache2.put(i, view)
        }
        return view
    }

}
