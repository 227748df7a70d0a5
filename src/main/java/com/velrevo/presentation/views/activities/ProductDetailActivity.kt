/*
 * Shows one product's detail screen. start() packs the product id and options into intent extras,
 * and small accessor methods read them back. onCreate wires the sponsored and specification lists
 * and the throttled click streams, registers lifecycle-bound observers built with this activity,
 * and only then asks the detail and sponsored view models to load. Click subscriptions share one
 * CompositeDisposable that ends in onDestroy. The cart controller and an app-event subscription
 * are stopped in onPause and restarted in onResume. Back first clears a page shown in the fragment
 * container; otherwise it hands the product to the cart view model instead of calling super.
 */
package com.velrevo.presentation.views.activities

import adapters.ProductsAdapter
import adapter.SpecificationsAdapter
import app.analytics.events.ProductEventsTracker
import app.analytics.events.ScreenEventsDispatcher
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.SavedStateHandle as g0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.events.AppEvents
import app.cart4.CartController
import com.velrevo.R
import com.velrevo.domain.models.ProductDetail
import com.velrevo.presentation.models.ProductModel
import com.velrevo.presentation.models.TemplateVideo
import com.velrevo.presentation.views.components.DotIndicator
import di.getOwnerViewModel
import com.jakewharton.rxbinding3.view.clicks
import androidx.core.os.bundleOf
import app.json.ErrorConsumer
import injection.KoinContextHolder
import kotlinx.android.synthetic.main.activity_product_detail.*
import app.ui.listeners2.EventTypeFilter
import app.ui.listeners2.ProductCartButtonObserver
import app.ui.listeners2.ProductCartResultHandler
import listeners.ProductDetailBestPriceConsumer
import app.ui.listeners2.ProductDetailClickListener
import app.ui.listeners2.ProductDetailDialogListener
import app.ui.listeners2.ProductDetailEventConsumer
import app.ui.listeners2.ProductDetailEventObserver
import app.ui.listeners2.ProductDetailInfoClickListener
import app.ui.listeners2.ProductDetailObserver
import app.ui.listeners2.ProductDetailQuantityConsumer
import app.ui.listeners2.ProductDetailRetryAction
import app.ui.listeners2.ProductDetailSecondaryConsumer
import app.ui.listeners2.ProductDetailShowDialogConsumer
import app.ui.listeners2.ProductDetailStateObserver
import app.ui.listeners2.ProductDetailStateObserver2
import app.ui.listeners2.ProductDetailTagClickListener
import app.ui.listeners2.ProductDetailToggleConsumer
import app.ui.listeners2.ProductImagePageCallback
import app.ui.listeners2.ProductItemCountObserver
import app.ui.listeners2.SpecificationsToggleListener
import app.ui.listeners2.SuggestedListVisibilityObserver
import app.ui.listeners2.ThrowableLogger
import loading.LoadingHelper
import app.lanrorex.LanroRexFragment
import app.lanrorex.ZoomImageFragment
import account.menu.ProductNotFoundFragment
import io.reactivex.disposables.CompositeDisposable as b_2
import io.reactivex.disposables.Disposable as c_2
import app.product.SponsoredProductAdapter
import org.koin.core.parameter.parametersOf
import app.video.VideoReproductionViewModel
import app.presentation2.AcquisitionViewModel
import app.presentation2.CartViewModel3
import app.presentation2.FeatureFlags
import app.presentation2.ProductDetailViewModel
import app.presentation2.SponsoredProductsViewModel
import app.presentation2.StoreChangeViewModel
import views.hide
import views.show
import java.util.concurrent.TimeUnit

class ProductDetailActivity : AppCompatActivity(), ProductNotFoundFragment.ProductNotFoundListener {

    /**
     * Resolved from the Koin container on first read. SYNCHRONIZED makes sure only one instance is
     * created, even if several threads read it at once.
     */
    val productEventsTrackerLazy: Lazy<ProductEventsTracker> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            KoinContextHolder.getKoin(this).get(ProductEventsTracker::class, null, null)
        }

    val screenEventsDispatcherLazy: Lazy<ScreenEventsDispatcher> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            KoinContextHolder.getKoin(this).get(
                ScreenEventsDispatcher::class,
                null,
                null
            )
        }

    /**
     * Each view model is looked up through getOwnerViewModel with this activity as owner, on first
     * use. The default lazy mode is synchronized as well.
     */
    val productDetailViewModelLazy: Lazy<ProductDetailViewModel> = lazy {
        getOwnerViewModel(
            this,
            null,
            ProductDetailViewModel::class,
            null,
        )
    }

    val cartViewModelLazy: Lazy<CartViewModel3> = lazy {
        getOwnerViewModel(
            this,
            null,
            CartViewModel3::class,
            null,
        )
    }
    val storeChangeViewModelLazy: Lazy<StoreChangeViewModel> = lazy {
        getOwnerViewModel(
            this,
            null,
            StoreChangeViewModel::class,
            null,
        )
    }

    val featureFlagsLazy: Lazy<FeatureFlags> = lazy {
        getOwnerViewModel(
            this,
            null,
            FeatureFlags::class,
            null,
        )
    }

    val sponsoredProductsViewModelLazy: Lazy<SponsoredProductsViewModel> = lazy {
        getOwnerViewModel(
            this,
            null,
            SponsoredProductsViewModel::class,
            null,
        )
    }
    val acquisitionViewModelLazy: Lazy<AcquisitionViewModel> = lazy {
        getOwnerViewModel(
            this,
            null,
            AcquisitionViewModel::class,
            null,
        )
    }

    /**
     * Unlike the other view models, this one gets a parameter on creation: a newly built
     * SavedStateHandle passed through parametersOf.
     */
    val videoReproductionViewModelLazy: Lazy<VideoReproductionViewModel> = lazy {
        getOwnerViewModel(
            this,
            null,
            VideoReproductionViewModel::class,
        ) { parametersOf(g0_2()) }
    }

    /**
     * onBackPressed checks these two to decide which page in the fragment container to remove.
     */
    var zoomFragment: ZoomImageFragment? = null
    var productNotFoundFragment: ProductNotFoundFragment? = null
    var isNotFoundShown = false
    /**
     * Holds every click subscription made in onCreate and is disposed in onDestroy. Once disposed,
     * a CompositeDisposable disposes anything added to it straight away.
     */
    val disposables = b_2()
    /**
     * Read only through isSilentMode.
     */
    val audioManagerLazy: Lazy<AudioManager> = lazy {
        getSystemService(AUDIO_SERVICE) as AudioManager
    }

    val productEventsTracker
        get() = productEventsTrackerLazy.value

    val productDetailViewModel
        get() = productDetailViewModelLazy.value

    val videoReproductionViewModel
        get() = videoReproductionViewModelLazy.value

    /**
     * Filled by updateSpecifications with either all details or only the first one.
     */
    val specificationsAdapter = SpecificationsAdapter()

    val productsAdapterLazy: Lazy<ProductsAdapter> = lazy {
        ProductsAdapter(this)
    }

    /**
     * Runs on first use in onCreate. It reads the banner id (narrowed to Int) and the story id
     * from the intent, and it also creates the acquisition and feature-flag view models.
     * productActionListener is declared further down but is already initialized by then, because
     * this lazy only runs from onCreate.
     */
    val sponsoredProductAdapterLazy = lazy {
        SponsoredProductAdapter(
            "productDetailSponsoredList",
            bannerId().toInt(),
            storyId(),
            productActionListener,
            productEventsTracker,
            acquisitionViewModelLazy.value.isAcquisitionEnabled(),
            featureFlagsLazy.value.isEnabled(),
        )
    }

    /**
     * Shared by the sponsored list and scrollListener, which asks it for the first visible
     * position.
     */
    val layoutManager: LinearLayoutManager =
        LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

    /**
     * Replaced in each onResume and disposed in onPause, so app events are only handled while the
     * screen is resumed.
     */
    var eventsSubscription: c_2? = null

    val cartControllerLazy: Lazy<CartController> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CartController(this) }
    val cartController: CartController
        get() = cartControllerLazy.value

    val productsAdapter: ProductsAdapter
        get() = productsAdapterLazy.value

    /**
     * Ids of sponsored products whose impression was already sent. trackProductImpression checks
     * this set so that scrolling back to a product does not report it again.
     */
    val visitedProductIds: MutableSet<Long> = mutableSetOf()

    /**
     * Runs during construction, so the cart controller is created and subscribed before onCreate.
     * onPause unsubscribes it and onResume restores it with subscribeIfNeeded.
     */
    init {
        cartController.subscribe()
    }

    companion object {
        /**
         * Puts every argument into an extra and launches this screen from the given context.
         * productId(), bannerId(), showVideo(), storeId() and the other readers use the same keys,
         * so a key name must be changed on both sides at once.
         */
        fun start(
            from: Context,
            productId: Long,
            bannerId: Long = 0,
            suggested: Int = 0,
            storeId: Int = 0,
            isDeepLink: Boolean = false,
            storyId: Long? = null,
            textSearched: String? = null,
            fromShoppingCart: Boolean = false,
            showVideo: Boolean,
            departmentId: Long,
            shelfId: Long,

            ) {
            val intent = Intent(from, ProductDetailActivity::class.java)

            // A null textSearched is still stored; getString then returns null, and textSearched()
            // falls back to N/A.
            val bundle =
                bundleOf(
                    "productId" to productId,
                    "suggested" to suggested,
                    "position" to storeId,
                    "bannerId" to bannerId,
                    "isDeepLink" to isDeepLink,
                    "textSearched" to textSearched,
                    "isShoppingCart" to fromShoppingCart,
                    "showVideo" to showVideo,
                    "departmentId" to departmentId,
                    "shelfId" to shelfId
                )

            // The story id is added only when one is given.
            storyId?.let { bundle.putLong("storyId", it) }

            return from.startActivity(intent.putExtras(bundle))
        }

        /**
         * overridePendingTransition is called right after finish so it applies to this exit. An
         * enter animation of 0 means none.
         */
        fun finishWithTransition(activity: ProductDetailActivity) {
            activity.finish()
            activity.overridePendingTransition(0, R.anim.slide_in_down)
        }

        /**
         * Sends the sponsored-viewed event at most once per product id for this activity. position
         * is the index in the sponsored list, and productId is the id of the product whose detail
         * is open. For example, seeing item 2 with id 55 sends one event; scrolling back to it
         * later sends nothing.
         */
        fun trackProductImpression(
            activity: ProductDetailActivity,
            model: ProductModel,
            position: Int,
        ) {
            if (!activity.visitedProductIds.contains(model.id)) {
                activity.productEventsTracker.trackProductViewedSponsored(
                    position = position,
                    productId = activity.productId(),
                    product = model,
                )
                activity.visitedProductIds.add(model.id)
            }
        }
    }

    /**
     * Handles actions from sponsored items. A video tap opens the vertical video screen.
     * onQuantityChanged starts another detail screen for the tapped product, passing its store,
     * video flag, department and shelf while other options keep their defaults.
     */
    val productActionListener =
        object : SponsoredProductAdapter.ProductActionListener {
            override fun onVideoClick(
                productId: Long,
                productName: String,
                productPriceInfo: String,
                video: TemplateVideo?,
                departmentId: Long,
                shelfId: Long,
            ) {
                VerticalVideoActivity.start(
                    this@ProductDetailActivity,
                    productId,
                    productName,
                    productPriceInfo,
                    video,
                    departmentId,
                    shelfId
                )
            }

            override fun onQuantityChanged(
                productId: Long,
                screen: String,
                storeId: Int,
                showVideo: Boolean,
                departmentId: Long,
                shelfId: Long,
            ) {
                start(
                    this@ProductDetailActivity,
                    productId,
                    storeId = storeId,
                    showVideo = showVideo,
                    departmentId = departmentId,
                    shelfId = shelfId
                )
            }
        }

    /**
     * On each scroll callback it reports the first visible sponsored product, and
     * trackProductImpression drops repeats. Items that are visible but never the first one are not
     * reported here.
     */
    val scrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int,
            ) {
                super.onScrolled(recyclerView, dx, dy)
                val positionFirstVisible = layoutManager.findFirstVisibleItemPosition()

                if (positionFirstVisible != RecyclerView.NO_POSITION) {
                    // The adapter's products are copied to a list so they can be indexed by the
                    // layout manager's position.
                    val productModel = sponsoredProductAdapterLazy.value.products.toList()[positionFirstVisible]
                    trackProductImpression(this@ProductDetailActivity, productModel, positionFirstVisible)
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_detail)
        // The loading overlay is shown before the loads that start at the end of this method.
        LoadingHelper.show(this)
        rcvProductsSponsored.apply {
            setHasFixedSize(true)
            adapter = sponsoredProductAdapterLazy.value
            layoutManager = this@ProductDetailActivity.layoutManager
            // Clearing first leaves a single scroll listener, so one scroll does not report
            // impressions twice.
            clearOnScrollListeners()
            addOnScrollListener(scrollListener)
        }

        rcvSpecificationsProduct.apply {
            setHasFixedSize(true)
            adapter = specificationsAdapter
        }

        imvCloseProductDetail.setOnClickListener(ProductDetailClickListener(this))

        // The dot row is built in updateImages, once the images are known.
        llIndicatorImages.removeAllViews()

        // throttleFirst lets only the first tap in each 500 ms window reach the consumer. Errors
        // go to the shared ErrorConsumer, and the subscription joins disposables so it ends in
        // onDestroy. The four buttons below follow the same pattern.
        imvLessProduct
            .clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(
                ProductDetailSecondaryConsumer(this),
                ErrorConsumer.instance,
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.functions.Functions.emptyConsumer(),
            ).also(disposables::add)

        imvAddProduct
            .clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(
                ProductDetailQuantityConsumer(this),
                ErrorConsumer.instance,
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.functions.Functions.emptyConsumer(),
            ).also(disposables::add)

        txvShowMoreDetail
            .clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(
                ProductDetailToggleConsumer(this),
                ErrorConsumer.instance,
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.functions.Functions.emptyConsumer(),
            ).also(disposables::add)

        txvTextIsBestPrice
            .clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(
                ProductDetailBestPriceConsumer(this),
                ErrorConsumer.instance,
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.functions.Functions.emptyConsumer(),
            ).also(disposables::add)

        btnAddToCartDetail
            .clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(
                ProductDetailShowDialogConsumer(this),
                ErrorConsumer.instance,
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.functions.Functions.emptyConsumer(),
            ).also(disposables::add)

        lnlTag.setOnClickListener(ProductDetailTagClickListener(this))
        txvShowMoreSpecifications.setOnClickListener(SpecificationsToggleListener(this))
        txvPricesOtherSupermarkets.setOnClickListener(ProductDetailDialogListener(this))
        txvSponsoredDomicile.setOnClickListener(ProductDetailInfoClickListener(this))

        // Retries from the products adapter go back through this activity.
        productsAdapter.retryAction =
            ProductDetailRetryAction(this)

        // Each observer is bound to this activity's lifecycle. LiveData delivers values only while
        // the activity is started and removes the observer on destroy.
        productDetailViewModel.productDetailState.observe(
            this,
            ProductDetailStateObserver(this),
        )

        sponsoredProductsViewModelLazy.value.productsStates.observe(
            this,
            SuggestedListVisibilityObserver(this),
        )

        storeChangeViewModelLazy.value.changeModalityState.observe(
            this,
            ProductDetailStateObserver2(this),
        )

        productDetailViewModel.counterCartQuantity.observe(
            this,
            ProductItemCountObserver(this),
        )

        productDetailViewModel.updateAddButtonTitle.observe(
            this,
            ProductCartButtonObserver(this),
        )

        productDetailViewModel.eventsProduct.observe(
            this,
            ProductDetailEventObserver(this),
        )

        productDetailViewModel.backWhenAddedProduct.observe(
            this,
            ProductDetailObserver(this),
        )

        // The loads start only after every observer above is registered. The id comes from the
        // intent, or 0 when there are no extras.
        productDetailViewModel.loadProductDetail(productId())

        // The sponsored request takes the product id narrowed to Int.
        sponsoredProductsViewModelLazy.value.getSponsoredProducts(productId().toInt())
    }

    override fun onDestroy() {
        // Ends every click subscription made in onCreate.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?,
    ): Boolean {
        // Volume up while the ringer is silent or on vibrate pushes Ready into the adapter's
        // player states. The key still goes to super, so the volume changes as usual.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP && isSilentMode) {
            productsAdapter.playerStates.onNext(LanroRexFragment.PlayerState.Ready)
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Cart updates and app events stop here; onResume starts both again.
        cartController.unsubscribe()
        eventsSubscription?.dispose()
    }

    override fun onResume() {
        super.onResume()
        cartController.subscribeIfNeeded()
        // The screen view is sent on every resume, not only the first.
        screenEventsDispatcherLazy.value.trackScreen("modal_product_detail", true)
        // Only events that pass EventTypeFilter reach the consumer, and they are delivered on the
        // main thread. Errors are logged by ThrowableLogger.
        AppEvents
            .events()
            .filter(EventTypeFilter)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(ProductDetailEventConsumer(this), ThrowableLogger::invoke, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
            .also { eventsSubscription = it }
        // The product event is emitted again only once a product has been loaded.
        if (productDetailViewModel.product != null) {
            productDetailViewModel.emitProductEvent()
        }
    }

    /** Removes a zoom page still attached to the container, so that the new one is the only one shown. */
    fun prepareZoomView() {
        supportFragmentManager.findFragmentById(R.id.fcContainerFragments)?.let {
            // commitNow removes the page synchronously, so it is gone before the caller adds the
            // next one.
            supportFragmentManager.beginTransaction().remove(it).commitNow()
        }
    }

    /**
     * When the fragment container is visible, back removes the zoom page and hides the container,
     * or it removes the not-found page and closes the screen with the slide animation. If neither
     * page is set, nothing happens. When the container is hidden, super is not called; the cart
     * view model loads the product and ProductCartResultHandler gets the result.
     */
    override fun onBackPressed() {
        if (fcContainerFragments.visibility == View.VISIBLE) {
            val zoom = zoomFragment
            if (zoom != null) {
                supportFragmentManager.beginTransaction().remove(zoom).commit()
                fcContainerFragments.hide()
            } else if (productNotFoundFragment != null) {
                removeProductNotFoundFragment()
                finishWithTransition(this@ProductDetailActivity)
            }
        } else {
            cartViewModelLazy.value.loadProduct(productId(), ProductCartResultHandler(this))
        }
    }

    /**
     * Retry from the not-found page: it shows loading, removes the page, hides the detail content
     * and requests the same product again.
     */
    override fun onAction() {
        LoadingHelper.show(this)
        removeProductNotFoundFragment()
        clProductDetailContainer.hide()
        productDetailViewModel.loadProductDetail(productId())
    }

    /**
     * Fills the image pager and its dot row. An empty list falls back to a single page with the
     * old media, or with an empty string when that is null, so the page count is always at least
     * 1. offscreenPageLimit equals the page count, which keeps every page created.
     */
    fun updateImages(
        newImages: ArrayList<String>,
        oldMedia: String?,
    ) {
        if (newImages.size != 0) {
            productsAdapter.updateImages(newImages)
        } else {
            productsAdapter.updateImages(arrayListOf(oldMedia.orEmpty()))
        }

        val mediaQuantity = productsAdapter.itemCount

        vpProductImages.apply {
            adapter = productsAdapter
            offscreenPageLimit = mediaQuantity
        }

        val quantityIndicators = productsAdapter.itemCount
        llIndicatorImages.removeAllViews()
        // Dots are built only for more than one page. For example, 3 pages give tags i-0, i-1 and
        // i-2. With a parallax video, the first dot uses the triangle drawable and the others the
        // inactive dot.
        if (quantityIndicators > 1) {
            val indicators =
                llIndicatorImages.apply {
                    for (i in 0 until productsAdapter.itemCount) {
                        if (isParallaxVideo() && i == 0) {
                            addView(
                                createDotIndicator(
                                    R.drawable.shape_triangle_active,
                                    i,
                                ),
                            )
                        } else {
                            addView(
                                createDotIndicator(
                                    R.drawable.shape_dot_inactive_main,
                                    i,
                                ),
                            )
                        }
                    }
                }

            // The dots are disabled, so tapping them does nothing.
            indicators.touchables.forEach {
                it.isEnabled = false
            }
            indicators.show()

            vpProductImages.registerOnPageChangeCallback(ProductImagePageCallback(this))
        } else {
            llIndicatorImages.hide()
        }

        // A parallax video whose intent did not ask to show the video starts on the next page.
        // scrollToNextImage moves only if such a page exists.
        if (isParallaxVideo() && !showVideo()) {
            scrollToNextImage()
        }
    }

    fun removeProductNotFoundFragment() {
        // Does nothing when no not-found page is set. commit removes the page asynchronously.
        productNotFoundFragment?.run {
            supportFragmentManager.beginTransaction().remove(this).commit()
        }
    }

    /**
     * true shows every detail. false shows only the first, so 5 details become subList(0, 1), one
     * item, and an empty list leaves the adapter unchanged. Without a product or its details,
     * nothing changes.
     */
    fun updateSpecifications(showAllDetail: Boolean) {
        productDetailViewModel.product?.details?.run {
            if (showAllDetail) {
                specificationsAdapter.setDetails(toMutableList())
            } else if (size > 0) {
                specificationsAdapter.setDetails(subList(0, 1).toMutableList())
            }
        }
    }

    fun onMoreDetailToggled(
        productName: String?,
        department: String?,
    ) {
        // The event is sent only after a product with an id is loaded.
        productDetailViewModel.product?.id?.also {
            productEventsTracker.trackMoreDetailToggled(
                productId = it,
                productName = productName,
                department = department,
            )
        }
    }

    /**
     * Returns true only when both prices exist and all prices are not shown. For example, a price
     * and a special price with showAllPrices false gives true.
     */
    fun isSpecialPriceVisible(
        detail: ProductDetail,
        showAllPrices: Boolean,
    ): Boolean = detail.price != null && detail.specialPrice != null && !showAllPrices

    override fun finish() {
        super.finish()
        // Runs on every finish of a product that has a template video, after super.finish. Times
        // are converted from milliseconds to whole seconds: 45,900 ms gives 45, and a null
        // duration gives 0.
        if (productDetailViewModel.product?.templateVideo != null) {
            productEventsTracker.trackProductVideoExited(
                videoId = videoReproductionViewModel.cloudinaryVideoId.orEmpty(),
                duration =
                TimeUnit.MILLISECONDS
                    .toSeconds(videoReproductionViewModel.mediaDuration ?: 0L)
                    .toInt(),
                secondsPlayed =
                TimeUnit.MILLISECONDS
                    .toSeconds(videoReproductionViewModel.timeViewed.toLong())
                    .toInt(),
                playedPercentage = videoReproductionViewModel.reproductionsNumber.toInt(),
            )
        }
    }

    /**
     * Tags each dot with i-<index> so findDotIndicator can find it in the dot row.
     */
    fun createDotIndicator(
        drawable: Int,
        index: Int,
    ): DotIndicator =
        DotIndicator(this).apply {
            setDotIndicator(drawable)
            tag = "i-$index"
        }

    fun findDotIndicator(index: Int): DotIndicator? = llIndicatorImages.findViewWithTag("i-$index")

    /**
     * Falls back to 0 when there are no extras; Bundle.getLong also returns 0 for a missing key.
     */
    fun productId(): Long = intent.extras?.getLong("productId") ?: 0

    fun bannerId(): Long = intent.extras?.getLong("bannerId") ?: 0

    fun storyId(): Long? = intent?.extras?.getLong("storyId")

    fun showVideo(): Boolean = intent?.extras?.getBoolean("showVideo") ?: false

    /**
     * Returns N/A when the extra is missing or null.
     */
    fun textSearched(): String = intent?.extras?.getString("textSearched") ?: "N/A"

    /**
     * Moves one page forward unless already on the last. For example, with 3 pages and index 2
     * current, the page stays.
     */
    fun scrollToNextImage() {
        if (vpProductImages.currentItem < productsAdapter.itemCount - 1) {
            vpProductImages.currentItem = vpProductImages.currentItem + 1
        }
    }

    /**
     * True only for a loaded product whose template video layout is exactly parallax. A null
     * anywhere in the chain gives false.
     */
    fun isParallaxVideo(): Boolean =
        productDetailViewModel.product
            ?.templateVideo
            ?.layout
            ?.equals("parallax") == true

    /**
     * Vibrate counts as silent too. Only onKeyDown reads this.
     */
    val isSilentMode
        get() = audioManagerLazy.value.ringerMode == AudioManager.RINGER_MODE_SILENT ||
            audioManagerLazy.value.ringerMode == AudioManager.RINGER_MODE_VIBRATE

    /** The video settings of the first media page. */
    val videoPlayer: ProductsAdapter
        get() = productsAdapter

    /** Set while a change of store is waiting for its result. */
    var isStorePending = false

    /** True while the whole list of specifications shows; setting it shows all or only the first. */
    var isSpecificationsVisible = false
        set(value) {
            field = value
            updateSpecifications(value)
        }

    /** Set when the result of the screen must not close it. */
    var skipClose = false

    /** The acquisition discount's taps go to the click subscriptions of the screen. */
    val acquisitionDiscountListener: b_2
        get() = disposables

    /**
     * Looks the view up on every call instead of caching it.
     */
    fun findCachedViewById(id: Int): View? = findViewById(id)

    /** The store id that start() keeps under "position". */
    fun storeId(): Int = intent?.extras?.getInt("position") ?: 0

    fun deepLink(): Boolean = intent?.extras?.getBoolean("isDeepLink") ?: false

    /** The store is ready again after a change: the product is loaded for it. */
    fun onStoreReady() {
        isStorePending = false
        productDetailViewModel.loadProductDetail(productId())
    }

    /** Reports a section of the detail (details, specifications) being opened or closed. */
    fun trackSectionEvent(action: String, section: String) {
        // Nothing is sent before a product is loaded. The loaded product's id goes with the action
        // and the section.
        productDetailViewModel.product?.let {
            productEventsTracker.trackSectionToggled(it.id, action, section)
        }
    }
}
