/*
 * Shows one banner's product list. onViewCreated observes the shared view model's product state,
 * subscribes to filtered notification events on the main thread, fills the header from any banner
 * detail already loaded, attaches the adapter, then requests products for the bannerId argument.
 * Adapter callbacks open screens and dialogs, and add or remove products through ProductEvents
 * with tracking. The observer and posted runnables reach back into binding and productAdapterLazy.
 */
package app.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.adapters.ProductBannerAdapter
import app.analytics.events.ProductEventsTracker
import app.banners.presentation.BannerDetailViewModel
import app.binding.ProductBannerBinding
import app.mapper.CartModelPresenter
import images.loadImage
import app.dialogs.BestPricesDialog
import app.dialogs.SponsoredDomicileDialog
import app.events.AppEvents as ApplicationEvent
import app.events.ProductEvents
import app.presentation2.AcquisitionViewModel
import app.presentation2.FeatureFlags
import io.reactivex.android.schedulers.AndroidSchedulers
import app.checkout.callbacks.TextViewUtils
import views.ViewVisibility
import com.velrevo.R
import com.velrevo.domain.models.video.TemplateVideo
import com.velrevo.presentation.models.banners.ProductBanner
import com.velrevo.presentation.models.toParcelable
import com.velrevo.presentation.views.activities.ProductDetailActivity
import com.velrevo.presentation.views.activities.VerticalVideoActivity
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class ProductSetBannerFragment : Fragment() {
    /**
     * Non-null only from onCreateView until onDestroyView; the observer and runnables dereference
     * it with !!, so they must run while the view exists.
     */
    internal var binding: ProductBannerBinding? = null

    /**
     * Starts empty with each fragment instance and is passed to Koin as the view model's
     * parameter.
     */
    private val modelStore = androidx.lifecycle.SavedStateHandle()

    /**
     * NONE skips locking, so the first access must stay on one thread; the view model is shared at
     * activity scope, not tied to this fragment.
     */
    private val bannerViewModel: BannerDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<BannerDetailViewModel>(parameters = {
            parametersOf(modelStore)
        }) as BannerDetailViewModel
    }

    private val useCaseLazy: FeatureFlags by lazy {
        getSharedViewModel<FeatureFlags>() as FeatureFlags
    }

    private val analyticsLazy: AcquisitionViewModel by lazy {
        getSharedViewModel<AcquisitionViewModel>() as AcquisitionViewModel
    }

    private val cartViewModelLazy: ProductEventsTracker by lazy {
        this.getKoin().get(ProductEventsTracker::class, null, null) as ProductEventsTracker
    }

    private val adapterListener = object : ProductBannerAdapter.Listener {
        override fun onProductClick(productId: Long, storeId: Long, index: Int, isComboDeal: Boolean, storyId: Long, pritenoId: Long) {
            ProductDetailActivity.start(
                requireContext(),
                productId,
                storeId,
                0,
                index,
                false,
                null,
                null,
                false,
                isComboDeal,
                storyId,
                pritenoId
            )
        }

        // Tracks one unit and shows the savings alert only when ProductEvents reports true.
        // bannerId is truncated by toInt, so 5000000000 becomes 705032704. A null arguments bundle
        // gives 0 for bannerId and null for storyId and pritenoId.
        override fun onQuantityAdded(product: ProductBanner, index: Int) {
            ProductEvents.instance.selectProduct(CartModelPresenter().fromBanner(product)) {
                if (it) {
                    cartViewModelLazy.trackProductOrigin(CartModelPresenter().fromBanner(product), 1, index,
                        (arguments?.getLong("bannerId") ?: 0L).toInt(), arguments?.getLong("storyId"), priteNoId = arguments?.getLong("pritenoId"))
                    productAdapterLazy.showDeliverySavings(index, DiscountAlertSnackbar(this@ProductSetBannerFragment))
                }
            }
        }

        // Removes the product through ProductEvents and tracks one removed unit only when the
        // callback reports true.
        override fun onBannerSelected(product: ProductBanner) {
            ProductEvents.instance.removeProduct(CartModelPresenter().fromBanner(product)) {
                if (it) cartViewModelLazy.trackRemoveFromCart(CartModelPresenter().fromBanner(product), 1)
            }
        }

        // Tracking runs even when the fragment is detached, but the dialog is skipped when there
        // is no context.
        override fun onPricesOtherSupermarketsClick(productId: Long) {
            cartViewModelLazy.trackAveragePriceOtherStores(productId.toInt())
            context?.let { BestPricesDialog(it).show() }
        }

        override fun onVideoClick(productId: Long, productName: String, productPriceInfo: String, video: TemplateVideo?, storyId: Long, pritenoId: Long) {
            VerticalVideoActivity.start(requireContext(), productId, productName, productPriceInfo, video?.toParcelable(), storyId, pritenoId)
        }

        override fun onSponsoredInfoClick() {
            context?.let { SponsoredDomicileDialog(it).show() }
        }
    }

    /**
     * Built once, on first access, from the flags and bannerId read at that moment; later changes
     * are not seen, and the same adapter is reattached when the view is recreated.
     */
    internal val productAdapterLazy: ProductBannerAdapter by lazy {
        ProductBannerAdapter(useCaseLazy.isEnabled(), arguments?.getLong("bannerId") ?: 0L, adapterListener, analyticsLazy.isAcquisitionEnabled())
    }

    /**
     * Cleared, not disposed, in onDestroyView, so it still accepts a new subscription when the
     * view is created again.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ProductBannerBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, so states stop arriving after onDestroyView and the latest
        // one is redelivered to a new view.
        bannerViewModel.productsBannerLiveData.observe(viewLifecycleOwner, BannerStateObserver2(this))

        val notificationEvents = ApplicationEvent.notificationEvents.filter(ProductEventFilter)
        val ioScheduler = io.reactivex.schedulers.Schedulers.io()
        val mainThread = AndroidSchedulers.mainThread()
        // Errors go to ThrowableLogger, while completion and the subscription callback are no-ops.
        disposables.add(
            notificationEvents
                .subscribeOn(ioScheduler)
                .observeOn(mainThread)
                .subscribe(BannerEventSubscriber(this), ThrowableLogger, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        )

        // The header is filled only if banner detail is present when the view is created; nothing
        // here redraws it later.
        bannerViewModel.bannerDetail?.let { bannerDetail ->
            binding!!.imvBannerProducts.loadImage(
                imageUrl = bannerDetail.imageAppUrl,
                placeholder = R.drawable.ic_banner_placeholder,
                errorImage = R.drawable.ic_banner_placeholder,
                scaleType = 2,
                cornerRadius = 4
            )

            // A null or blank subtitle hides the view rather than showing empty text.
            if (bannerDetail.contentTitle.isNullOrBlank()) {
                ViewVisibility.hide(binding!!.txvSubtitleBannerProducts)
            } else {
                binding!!.txvSubtitleBannerProducts.text = bannerDetail.contentTitle
                ViewVisibility.show(binding!!.txvSubtitleBannerProducts)
            }

            val content = bannerDetail.content
            if (content.isNullOrBlank()) {
                ViewVisibility.hide(binding!!.txvContentBannerProducts)
            } else {
                TextViewUtils.setContentText(binding!!.txvContentBannerProducts, content)
                ViewVisibility.show(binding!!.txvContentBannerProducts)
            }
        }

        binding!!.rcvProductsBanner.adapter = productAdapterLazy

        // Without a bannerId argument, this requests banner 0.
        bannerViewModel.loadProductsBanner(arguments?.getLong("bannerId") ?: 0L)
    }

    companion object {
        /**
         * AdapterRefreshRunnable passes it as the first argument of updateCartQuantity.
         */
        const val DEFAULT_POSITION = 0
    }
}
