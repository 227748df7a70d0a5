/*
 * Shows one campaign's detail screen. It loads the campaign whose id arrives in the navigation
 * arguments, observes campaign, prize and state LiveData through observer classes that receive
 * this fragment, and prepares a product RecyclerView plus an adapter whose listener handles cart,
 * banner and detail actions. Rx subscriptions for app notifications and throttled clicks share one
 * CompositeDisposable that is cleared when the view is destroyed, while LiveData observers follow
 * the view lifecycle owner. Views are reachable through binding only between onCreateView and
 * onDestroyView. A CartController is subscribed on each resume and unsubscribed on stop.
 */
package com.velrevo.presentation.views.fragments.campaigns

import app.adapters.ProductListAdapter
import app.alravo.dialogs.PrizeAlertBottomSheet
import app.analytics.events.ProductEventsTracker
import app.analytics.events.ScreenEventsDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.campaigns.ui.CampaignDetailFragmentArgs as CampaignDetailArgs
import app.campaigns.ui.CampaignEventConsumer
import app.campaigns.ui.CampaignPrizeObserver
import app.campaigns.ui.CampaignStateObserver
import app.campaigns.ui.PrizeAlertConsumer
import app.campaigns.ui.PrizeDataObserver
import app.campaigns.ui.TermsClickConsumer
import app.campaigns.ui.ErrorLogConsumer
import app.campaigns.ui.PrizeEventFilter
import app.cart4.CartController
import com.google.android.material.snackbar.BaseTransientBottomBar.ANIMATION_MODE_SLIDE
import com.google.android.material.snackbar.BaseTransientBottomBar.LENGTH_LONG
import com.jakewharton.rxbinding3.view.clicks
import com.velrevo.R
import com.velrevo.domain.models.ProductDetail
import com.velrevo.domain.models.jalvoDex.CampaignPrizeData
import com.velrevo.domain.models.video.TemplateVideo
import com.velrevo.presentation.models.toParcelable
import com.velrevo.presentation.views.activities.ProductDetailActivity
import com.velrevo.presentation.views.activities.VerticalVideoActivity
import databinding.CampaignDetailBinding
import app.dialogs.BestPricesDialog
import app.dialogs.SponsoredDomicileDialog
import app.events.AppEvents as ApplicationEvent
import app.events.IgnoreBooleanCallback
import app.events.IgnoreBooleanResult
import app.events.ProductEvents
import app.utils.addDivider
import app.ui.util.visible
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.mapper.CartModelPresenter
import app.presentation.CampaignPrizeMessages
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prizes.JalvoDexViewModel
import snackbar.SavingsDiscountSnackbar
import app.json.ErrorConsumer
import app.json.formatPrice as toMoney
import app.presentation2.AcquisitionViewModel
import app.presentation2.FeatureFlags
import app.presentation2.ProductListViewModel
import java.util.concurrent.TimeUnit

class CampaignDetailFragment : Fragment() {

    private val navArgs: CampaignDetailArgs by navArgs()

    /**
     * Lazy so requireContext runs only after the fragment is attached; called earlier it would
     * throw IllegalStateException.
     */
    val cache: CampaignPrizeMessages by lazy {
        CampaignPrizeMessages(requireContext())
    }

    private val analyticsTracker: CartController by lazy {
        CartController(requireContext())
    }

    /**
     * sharedViewModel scopes this instance to the host activity, so other fragments of that
     * activity share it; the viewModel delegates below are scoped to this fragment.
     */
    val prizeViewModel: ProductListViewModel by sharedViewModel()

    val jalvoDexUseCase: JalvoDexViewModel by viewModel()

    private val prizeRepository: FeatureFlags by viewModel()

    private val giftManager: AcquisitionViewModel by viewModel()

    val cartUseCase: ProductEventsTracker by inject()

    private val trackScreenEventsDispatcher: ScreenEventsDispatcher by inject()

    /**
     * clear() in onDestroyView drops every subscription but keeps the container usable, so a
     * recreated view can add new ones.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    private var _binding: CampaignDetailBinding? = null

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, including
     * from any callback that outlives the view.
     */
    val binding get() = _binding!!

    lateinit var prizeData: CampaignPrizeData

    /**
     * Built on first access, after construction, so productsListener, declared further down, is
     * already set; both flag values are read once and fixed for the adapter's life.
     */
    val productsPresenter: ProductListAdapter by lazy {
        ProductListAdapter(
            prizeRepository.isEnabled(),
            giftManager.isAcquisitionEnabled(),
            productsListener
        )
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CampaignDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter before dropping the binding releases the RecyclerView's hold on an
        // adapter that lives as long as the fragment.
        binding.rcvProductsWithTag.adapter = null
        _binding = null
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation; the clear in onDestroyView keeps these subscriptions from
        // piling up across view recreations.
        initCampaignEvents()
        val campaignId = navArgs.idCampaign
        jalvoDexUseCase.loadCampaign(campaignId)
        binding.rcvProductsWithTag.apply {
            layoutManager = LinearLayoutManager(context)
            addDivider(R.drawable.shape_unavailable_list_hc_divider)
        }

        binding.cvCampaignVolumetricWeightDetail.bindVolumetricWeight()
        binding.cvCampaignVolumetricWeightDetail.visible()

        // Observers get the fragment itself so they can reach binding and its public members; the
        // view lifecycle owner stops delivery once the view is destroyed, before binding is
        // nulled.
        jalvoDexUseCase.getCampaignPrizesLiveData().observe(
            getViewLifecycleOwner(),
            CampaignPrizeObserver(this)
        )
        prizeViewModel.getCampaignState().observe(
            getViewLifecycleOwner(),
            CampaignStateObserver(this)
        )
        // getCampaignPrizes takes the id and returns its own LiveData, separate from the one
        // observed above.
        jalvoDexUseCase.getCampaignPrizes(campaignId)
            .observe(getViewLifecycleOwner(), PrizeDataObserver(this))
        // throttleFirst passes the first tap and drops taps for the next 500 ms: taps at 0, 200
        // and 600 ms reach the handler at 0 and 600. An error ends that click stream.
        disposables.add(binding.txtCampaignDetailTermAndConditions
            .clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(
                TermsClickConsumer(this),
                ErrorConsumer
            )
        )

        // The 500 ms throttle keeps a fast double tap from stacking two sheets under the same tag.
        disposables.add(binding.vTappableGiftArea
            .clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(
                PrizeAlertConsumer(this),
                ErrorConsumer
            )
        )

        disposables.add(binding.ibtnClosePrizeDialog
            .clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(
                {
                    // The screen event goes out before finish, which closes the whole host
                    // activity, not just this fragment.
                    trackScreenEventsDispatcher.trackScreen("cart")
                    requireActivity().finish()
                },
                ErrorConsumer
            )
        )
    }

    private fun initCampaignEvents() {
        // Filtered by PrizeEventFilter, subscribed on the io scheduler and delivered on the main
        // thread, so CampaignEventConsumer may touch views; failures go to ErrorLogConsumer.
        disposables.add(
            ApplicationEvent.notificationEvents
                .filter(PrizeEventFilter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    CampaignEventConsumer(this),
                    ErrorLogConsumer
                )
        )
    }

    /**
     * The same screen name is passed to prize alert sheets in newModalAlert.
     */
    override fun onResume() {
        super.onResume()
        trackScreenEventsDispatcher.trackScreen("modal_products_set")
        analyticsTracker.subscribeIfNeeded()
    }

    /**
     * Paired with subscribeIfNeeded in onResume; a pause without a stop means the next resume asks
     * to subscribe again while still subscribed.
     */
    override fun onStop() {
        super.onStop()
        analyticsTracker.unsubscribe()
    }

    /**
     * Every callback uses requireContext, so the adapter must call them only while the fragment is
     * attached.
     */
    private val productsListener = object : ProductListAdapter.ProductListener {
        override fun onDismiss() {
            SponsoredDomicileDialog(requireContext()).show()
        }

        override fun onBannerSelected(
            productId: Long,
            productName: String,
            productPriceInfo: String,
            video: TemplateVideo?,
            storeId: Long,
            categoryId: Long
        ) {
            VerticalVideoActivity.start(
                requireContext(),
                productId,
                productName,
                productPriceInfo,
                video?.toParcelable(),
                storeId,
                categoryId
            )
        }

        override fun onBannerRemoved(bannerId: Long) {
            BestPricesDialog(requireContext()).show()
        }

        // Converts the product to a cart model, records it with cartUseCase, sends a select event
        // whose boolean result is ignored, then asks the adapter about a delivery discount for
        // this position.
        override fun onProductIncreased(product: ProductDetail, position: Int) {
            val productModel = CartModelPresenter().fromProductDetail(product)
            cartUseCase.trackProductOrigin(productModel, 1, position, 0, null)
            ProductEvents.instance
                .selectProduct(productModel, IgnoreBooleanCallback)
            // The value passed back is formatted with formatPrice into the alert string and shown
            // as a long, sliding snackbar on the fragment root.
            productsPresenter.deliverDiscountIfEligible(position) { discountEligible ->

                SavingsDiscountSnackbar.make(
                    binding.root,
                    "${getString(
                        R.string.product_list_delivery_discount_amount_alert,
                        discountEligible.toMoney()
                    )}",
                    LENGTH_LONG
                ).setAnimationMode(ANIMATION_MODE_SLIDE).show()
            }
        }

        // Mirrors onProductIncreased without the discount check: the removal is tracked and a
        // remove event sent, its result ignored.
        override fun onProductDecreased(product: ProductDetail, position: Int) {
            val productModel = CartModelPresenter().fromProductDetail(product)
            cartUseCase.trackProductRemoved(productModel, 1)
            ProductEvents.instance.removeProduct(
                productModel, IgnoreBooleanResult
            )
        }

        override fun onProductDetailOpened(
            productId: Long,
            position: Int,
            departmentId: String,
            isFirstOrder: Boolean,
            shelfId: String
        ) {
            // departmentId and shelfId must be decimal numeric strings, since toLong throws
            // NumberFormatException otherwise; position is passed as suggested and isFirstOrder as
            // showVideo.
            ProductDetailActivity.start(
                requireContext(),
                productId,
                suggested = position,
                showVideo = isFirstOrder,
                departmentId = departmentId.toLong(),
                shelfId = shelfId.toLong()
            )
        }
    }

    /**
     * Builds the sheet without showing it, so callers must show it. The five values travel in the
     * arguments bundle, which survives fragment recreation.
     */
    fun newModalAlert(
        titleAlert: String,
        descriptionAlert: String,
        footerAlert: String,
        iconAlert: Int,
        buttonAlert: String
    ) = PrizeAlertBottomSheet(
        trackScreenEventsDispatcher,
        "modal_products_set",
        EmptyAlertClickHandler
    ).apply {
        arguments = bundleOf(
            "title_alert" to titleAlert,
            "description_alert" to descriptionAlert,
            "footer_alert" to footerAlert,
            "icon_alert" to iconAlert,
            "button_alert" to buttonAlert
        )
    }

    /**
     * A single stateless object shared by every sheet; the string it receives is ignored.
     */
    private object EmptyAlertClickHandler : Function1<String, Unit> {
        override fun invoke(p1: String) {

        }
    }
}
