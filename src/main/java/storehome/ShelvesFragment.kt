/*
 * Shows one department's shelves for a store. In onViewCreated it reads the department id from the
 * arguments, binds LiveData observers for department detail, campaigns and the legal banner,
 * starts the department load, and wires the tab and throttled click handlers. Each onResume paints
 * the header, dividers, cards and tabs with the store's colours, subscribes to department and
 * discount events until the next pause, and records analytics. View-bound click subscriptions live
 * in `disposables`, cleared in onDestroyView, and resume-bound event subscriptions live in
 * `lifecycleDisposables`, cleared in onPause. `binding` is non-null only between onCreateView and
 * onDestroyView, so every `binding!!` must run inside that window.
 */
package storehome

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.velrevo.R
import com.velrevo.presentation.models.DeepLink
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.home.DepartmentsStore
import app.home.DepartmentDetailViewModel
import app.home.StoreDataViewModel
import app.prizes.CampaignViewModel
import app.presentation2.LegalBannerViewModel
import app.analytics.events.ProductEventsTracker
import app.analytics.events.ScreenEventsDispatcher
import app.events.DepartmentEvents
import app.events3.EventBus
import app.cart4.SavingDiscountAmount
import app.binding.HomeScreenBinding
import app.binding.*
import views.hide
import app.json.ErrorLogger
import app.json.ErrorConsumer
import app.banners.api.setGradientBackground as applyGradient
import app.banners.api.setFadingBackground as applyFading
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable as b_2

class ShelvesFragment : Fragment() {

    /**
     * Assigned in onCreateView and set back to null in onDestroyView, so any dereference outside
     * that span throws.
     */
    internal var binding: HomeScreenBinding? = null

    /**
     * Read from the "department_id" argument in onViewCreated, defaulting to 0, and passed through
     * toInt when tracked, so values beyond Int range wrap.
     */
    internal var departmentId: Long = 0

    private val legalBannerViewModel by viewModel<LegalBannerViewModel>()

    internal val cartViewModel: DepartmentsStore by sharedViewModel()

    private val shelfViewModel: CampaignViewModel by sharedViewModel()

    internal val productsViewModel by viewModel<DepartmentDetailViewModel>()

    private val storeViewModel by viewModel<StoreDataViewModel>()

    internal val shelvesUseCase: ProductEventsTracker by inject()

    private val departmentUseCase: ScreenEventsDispatcher by inject()

    /**
     * Holds click subscriptions whose lifetime matches the view; a CompositeDisposable that is
     * cleared rather than disposed keeps accepting new subscriptions when the view is recreated.
     */
    private val disposables: b_2 by lazy {
        b_2()
    }

    /**
     * Holds event subscriptions whose lifetime matches the resumed state; clearing it in onPause
     * lets each onResume add fresh ones without stacking duplicates.
     */
    private val lifecycleDisposables: b_2 by lazy {
        b_2()
    }

    /**
     * Falls back to a default DeepLink when the arguments or the "deepLink" entry are missing, so
     * callers never receive null.
     */
    internal val productsArgs: DeepLink
        get() {
            return arguments?.getParcelable<DeepLink>("deepLink") ?: DeepLink()
        }

    internal val storeType: String
        get() {
            return arguments?.getString("storeType") ?: ""
        }


    /**
     * Stays empty until it is set from outside this class, and while empty requestShelves tracks
     * nothing.
     */
    internal var departmentName = ""

    companion object {
        const val INITIAL_STATE = 0
    }

    /** The department's shelves are on screen: the loading placeholder goes, its name heads them. */
    internal fun hideLoadingState() {
        binding!!.shimmerLayout.stopShimmer()
        binding!!.shimmerLayout.hide()
        applyHeader()
    }

    /** Another department was picked: the header takes its name. */
    internal fun refreshDepartment() = applyHeader()

    /**
     * Color.parseColor throws IllegalArgumentException for a colour string it cannot parse, so
     * this method and onResume rely on the store data holding a valid colour.
     */
    private fun applyHeader() = with(binding!!) {
        thirdDivider.setBackgroundColor(Color.parseColor(storeViewModel.getStoreData().color))
        secondDivider.setBackgroundColor(Color.parseColor(storeViewModel.getStoreData().color))
        subtitleText.text = departmentName
    }

    /**
     * Records the view only once a name is known; the second argument is true exactly when the
     * deep link's type is non-blank.
     */
    internal fun requestShelves() {
        if (departmentName.isNotEmpty()) {
            val deepLinkShelf = productsArgs
            shelvesUseCase.trackDepartmentViewed(
                departmentId.toInt(),
                deepLinkShelf.type.isNotBlank(),
                departmentName
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result that carries an updated product quantity
        if (resultCode == 178) {
            val productUpdatedCart = data?.extras?.getString("product_id") ?: ""
            val newUnitNormal = data?.extras?.getInt("product_quantity") ?: 0
            // Publishes the id and new quantity on DepartmentEvents' subject, so every subscriber
            // to that subject receives the change.
            DepartmentEvents.departmentSubject.onNext(
                DepartmentEvents.DepartmentEvent.UpdateProductQuantity(
                    productUpdatedCart.toLong(),
                    newUnitNormal
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_shelves, container, false)
        binding = HomeScreenBinding.bind(view)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Subscriptions are cleared before the binding is dropped, so no click handler can run
        // against a null binding.
        disposables.clear()
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        lifecycleDisposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Runs first so the subtitle shows the current department name before the remaining
        // styling is applied.
        applyHeader()

        binding!!.apply {
            val storeData = storeViewModel.getStoreData()

            thirdDivider.setBackgroundColor(Color.parseColor(storeData.color))

            secondDivider.setBackgroundColor(Color.parseColor(storeData.color))
            // The second card gets a gradient and the first a fading background, both built from
            // the store's primary and secondary colours; the fading one also takes the store type.
            secondCard.applyGradient(storeData.color, storeData.secondaryColor)

            firstCard.applyFading(storeType, storeData.color, storeData.secondaryColor)

            titleText.text =
                getString(R.string.title_search_home_store, storeViewModel.getStoreData().name)
            val tabStoreData = storeViewModel.getStoreData()
            val htmlColorEnable = tabStoreData.color
            val htmlColorNotEnable = tabStoreData.color
            // The selected tab's indicator and text use the store colour, while unselected text
            // uses the color_tab_text resource.
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor(htmlColorEnable))
            tabLayout.setTabTextColors(
                androidx.core.content.ContextCompat.getColor(requireContext(), R.color.color_tab_text),
                Color.parseColor(htmlColorNotEnable)
            )
        }

        // Department events are re-subscribed on each resume and handled on the thread given by
        // io.reactivex.android.schedulers.AndroidSchedulers.mainThread().
        lifecycleDisposables.add(
            DepartmentEvents.departmentEvents()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(TabEventConsumer(this), ErrorLogConsumer, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        )
        // No schedulers are set on this chain, so the consumer runs on whichever thread the bus
        // emits on; with ON_ERROR_MISSING, RxJava passes an error to RxJavaPlugins as
        // OnErrorNotImplementedException.
        lifecycleDisposables.add(
            EventBus.eventsOfType(SavingDiscountAmount::class.java)
                .subscribe(DiscountSnackbarConsumer(this), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        )
        // Starts observing the cart counter on the cart icon each time the screen resumes.
        binding!!.cartIcon.observeCartCounter()
        departmentUseCase.trackScreen("department")
        // Because this runs on every resume, one department-view event is sent per resume once the
        // name is set.
        requestShelves()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before loadDepartment so the load uses this argument's id.
        departmentId = arguments?.getLong("department_id") ?: 0L
        binding!!.apply {
            // The observers are tied to viewLifecycleOwner, so they stop when the view is
            // destroyed and are not duplicated when it is recreated.
            productsViewModel.departmentDetailLiveData.observe(
                viewLifecycleOwner,
                DepartmentStateObserver2(binding!!, this@ShelvesFragment)
            )
            shelfViewModel.campaignsState.observe(
                viewLifecycleOwner,
                GiftStateObserver(this@ShelvesFragment)
            )

            legalBannerViewModel.showLegalBannerLiveData.observe(
                viewLifecycleOwner,
                EmergentPopupObserver(this@ShelvesFragment)
            )
            // Called after the observers are registered, so they are already in place when the
            // department state is posted.
            productsViewModel.loadDepartment(departmentId)

            legalBannerViewModel.showLegalBanner()
            tabLayout.addOnTabSelectedListener(TabSelectionListener())
            // Throttled clicks on every view referenced by the group
            group.referencedIds.forEach { id ->
                disposables.add(
                    group.rootView.findViewById<View>(id)!!.clicks()
                        .throttleFirst(500L, TimeUnit.MILLISECONDS)
                        .subscribe(
                            ActivityLaunchConsumer(
                                group,
                                disposables,
                                500L,
                                this@ShelvesFragment
                            ), ErrorLogger, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()
                        )
                )
            }
            // throttleFirst lets the first click through and drops the rest for 500 ms; clicks at
            // 0, 200 and 600 ms emit only at 0 and 600.
            disposables.add(
                firstDivider.clicks()
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(ViewedGiftListener(this@ShelvesFragment), ErrorConsumer, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
            )
            // A plain listener is used here with no throttling, unlike the clicks above.
            imageTop.setOnClickListener(BackClickListener(this@ShelvesFragment))
        }
    }
}
