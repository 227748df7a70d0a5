/*
 * Shows a set of products from the shared ProductListViewModel in a list with an expandable
 * description, and finishes the activity when no products are available. The adapter's listener
 * turns row actions into cart changes through ProductEvents, tracking through
 * ProductEventsTracker, and launches of video, detail or dialog screens. Every Rx subscription
 * goes into one CompositeDisposable that onDestroyView clears before dropping the binding. Helpers
 * in this package reach back through binding and the public methods, so they must run while the
 * view exists.
 */
package app.evnodor

import com.velrevo.presentation.models.toParcelable
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.analytics.events.ProductEventsTracker
import app.analytics.events.trackAveragePriceOtherStores
import app.analytics.events.ScreenEventsDispatcher
import com.velrevo.R
import com.velrevo.domain.models.ProductDetail
import com.velrevo.domain.models.video.TemplateVideo
import com.velrevo.presentation.views.activities.ProductDetailActivity
import com.velrevo.presentation.views.activities.VerticalVideoActivity
import app.binding.EvnoDorBinding
import app.dialogs.BestPricesDialog
import app.dialogs.SponsoredDomicileDialog
import app.events.AppEvents as ApplicationEvent
import app.events.ProductEvents
import com.jakewharton.rxbinding3.view.clicks
import binding.bindText as setTextValue
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import app.mapper.CartModelPresenter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.adapters.ProductListAdapter
import app.adapters.ProductListAdapter.ProductListener
import rxutils.with
import app.json.ErrorConsumer
import app.presentation2.AcquisitionViewModel
import app.presentation2.FeatureFlags
import app.presentation2.ProductListViewModel
import app.ui.util.gone
import app.ui.util.visible
import java.util.concurrent.TimeUnit

class EvnoDorFragment : Fragment() {
    /**
     * Scoped to the host activity by Koin's sharedViewModel, so products comes from that shared
     * instance and may be null.
     */
    private val storyViewModel: ProductListViewModel by sharedViewModel()

    // Only set between onCreateView and onDestroyView
    private var _binding: EvnoDorBinding? = null
    /**
     * Throws NullPointerException when read outside that window, for example from a runnable or
     * subscriber firing after onDestroyView.
     */
    val binding: EvnoDorBinding get() = _binding!!

    private val productRepository: FeatureFlags by viewModel()
    private val configRepository: AcquisitionViewModel by viewModel()
    private val cartViewModel: ProductEventsTracker by inject()
    private val analyticsTracker: ScreenEventsDispatcher by inject()

    /**
     * clear(), unlike dispose(), leaves the container usable, so the next onViewCreated can add
     * subscriptions after the view is recreated.
     */
    private val disposables = CompositeDisposable()

    /**
     * Built on first access, so the two flags are read once and stay fixed for the fragment's
     * lifetime, even across view recreation.
     */
    private val productsAdapter: ProductListAdapter by lazy {
        ProductListAdapter(
            productRepository.isEnabled(),
            configRepository.isAcquisitionEnabled(),
            object : ProductListener {
                override fun onBannerSelected(
                    storeId: Long,
                    productName: String,
                    productPriceInfo: String,
                    videoInfo: TemplateVideo?,
                    virtualStoreId: Long,
                    departmentId: Long
                ) {
                    VerticalVideoActivity.start(
                        this@EvnoDorFragment.requireContext(),
                        storeId,
                        productName,
                        productPriceInfo,
                        videoInfo?.toParcelable(),
                        virtualStoreId,
                        departmentId
                    )
                }

                // toInt keeps only the low 32 bits of departmentId; the dialog is shown only while
                // a context exists.
                override fun onBannerRemoved(departmentId: Long) {
                    cartViewModel.trackAveragePriceOtherStores(departmentId.toInt())
                    context?.let { BestPricesDialog(it).show() }
                }

                // Tracking fires only when the callback reports registration, with quantity 1 and
                // storyId defaulting to 0 when arguments or the key are missing.
                override fun onProductIncreased(productDetail: ProductDetail, productIndex: Int) {
                    ProductEvents.instance.selectProduct(CartModelPresenter().fromProductDetail(productDetail)) { isRegistered ->
                        if (isRegistered) {
                            cartViewModel.trackProductOrigin(
                                CartModelPresenter().fromProductDetail(productDetail),
                                1,
                                productIndex,
                                bannerId = 0,
                                storyId = arguments?.getLong("storyId", 0L) ?: 0L
                            )
                        }

                        // Runs whether or not registration succeeded, offering the discount
                        // snackbar for the same row.
                        productsAdapter.deliverDiscountIfEligible(
                            productIndex,
                            DiscountAlertSnackbar(this@EvnoDorFragment)
                        )
                    }
                }

                // Tracks only a confirmed removal and, unlike onProductIncreased, never touches
                // the discount.
                override fun onProductDecreased(productDetail: ProductDetail, productIndex: Int) {
                    ProductEvents.instance.removeProduct(CartModelPresenter().fromProductDetail(productDetail)) { isRemoved ->
                        if (isRemoved) {
                            cartViewModel.trackProductRemoved(CartModelPresenter().fromProductDetail(productDetail), 1)
                        }
                    }
                }

                // departmentId and shelfId arrive as strings and toLong throws
                // NumberFormatException on empty or non-numeric input.
                override fun onProductDetailOpened(
                    productId: Long,
                    dialogType: Int,
                    departmentId: String,
                    suggestion: Boolean,
                    shelfId: String
                ) {
                    ProductDetailActivity.start(
                        this@EvnoDorFragment.requireContext(),
                        productId = productId,
                        suggested = dialogType,
                        showVideo = false,
                        departmentId = departmentId.toLong(),
                        shelfId = shelfId.toLong()
                    )
                }

                override fun onDismiss() {
                    context?.let { prompt ->
                        SponsoredDomicileDialog(prompt).show()
                    }
                }
            }
        )
    }

    /**
     * Exposes the lazy adapter to the package's runnables and consumers; reading it builds the
     * adapter if needed.
     */
    @JvmName("productsAdapterOf")
    fun getProductsAdapter() = productsAdapter

    /**
     * Returns an empty string when arguments are absent, the key is missing or its value is null.
     */
    fun getDescription() = arguments?.getString("description", "").orEmpty()

    /**
     * Ellipsizes at the end after maxLines lines; callers in this package pass Integer.MAX_VALUE
     * to expand and 5 to collapse.
     */
    fun showDescription(maxLines: Int, description: String) {
        binding.txvEvnoDorDescription.maxLines = maxLines
        binding.txvEvnoDorDescription.ellipsize = TextUtils.TruncateAt.END
        binding.txvEvnoDorDescription.visible()
        binding.txvEvnoDorDescription.setTextValue(description)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        val view = inflater.inflate(R.layout.fragment_set_of_products, container, false)
        _binding = EvnoDorBinding.bind(view)

        return view
    }

    /**
     * removeObserver must run before _binding is nulled, since it reads binding; clearing
     * disposables stops the notification and click subscribers from touching the view afterwards.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewLifecycleOwner.lifecycle.removeObserver(binding.cvBannerFreeDeliverySetOfProducts)
        disposables.clear()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        analyticsTracker.trackScreen("modal_products_set")
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // with is given io as the worker scheduler and the main thread as the observer scheduler;
        // the subscription lasts until onDestroyView clears it.
        disposables += ApplicationEvent.notificationEvents
            .filter(CartEventFilter)
            .with(
                workerScheduler = Schedulers.io(),
                observerScheduler = AndroidSchedulers.mainThread()
            )
            .subscribe(
                ProductStoryEventHandler(this@EvnoDorFragment),
                ErrorLogConsumer
            )

        viewLifecycleOwner.lifecycle.addObserver(binding.cvBannerFreeDeliverySetOfProducts)

        with(binding) {
            cvBannerVolumetryWeightSetOfProducts.bindVolumetricWeight()
            // With null products the host activity is finished, yet the adapter is still attached
            // below, just without items.
            storyViewModel.products?.let {
                productsAdapter.setItems(it)
                val description = getDescription()
                // A non-empty description is shown trimmed and SeeMoreStoryRunnable is posted 300
                // ms later; an empty one hides the see-more label.
                if (description.isNotEmpty()) {
                    txvEvnoDorDescription.setTextValue(description.trim())
                    txvEvnoDorDescription.postDelayed(
                        SeeMoreStoryRunnable(txvEvnoDorDescription, binding, description, this@EvnoDorFragment),
                        300L
                    )
                } else {
                    txvEvnoDorSeeMore.gone()
                }
            } ?: run { activity?.finish() }

            rcvStoryWithProducts.adapter = productsAdapter
            imvEvnoDorClose.setOnClickListener(BackClickListener(this@EvnoDorFragment))
        }

        // throttleFirst lets the first click through and drops any others within the next 500 ms,
        // so rapid taps toggle once.
        disposables += binding.txvEvnoDorSeeMore.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(ViewMoreToggleConsumer(this@EvnoDorFragment), ErrorConsumer)
    }
}
