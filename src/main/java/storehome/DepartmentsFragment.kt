/*
 * Shows a store's departments as a grid, tinted with the store's colors, with entry points to
 * search, back navigation, a retry panel and a gift campaign. onCreateView inflates the binding.
 * onViewCreated sets up the grid, the click streams and the LiveData observers. onResume re-tints
 * the views and loads departments unless the view model's saved state records an earlier
 * successful load. Loaded departments go from the departments view model into the adapter, and a
 * selected department is sent through ShelfEvents with the store type from the fragment arguments.
 * Application-event work lives until onDestroy, while click subscriptions and the binding live
 * only until onDestroyView.
 */
package storehome

import com.jakewharton.rxbinding3.view.clicks
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.core.os.bundleOf
import app.events.ShelfEvents
import app.util2.BundleBuilder
import com.velrevo.presentation.models.DeepLink
import androidx.recyclerview.widget.GridLayoutManager
import com.velrevo.R
import java.util.concurrent.TimeUnit
import app.binding.DepartmentsBinding
import app.department.ui.DepartmentAdapter
import app.home.DepartmentsStore
import app.home.HomeDepartmentsViewModel
import app.home.StoreDataViewModel
import app.prizes.CampaignViewModel
import app.events.AppEvents
import app.json.ErrorConsumer
import app.json.ErrorLogger
import app.analytics.events.ProductEventsTracker
import app.analytics.events.ScreenEventsDispatcher
import app.ui.util.gone
import app.ui.util.visible
import app.state.DepartmentState
import app.util.Event
import com.velrevo.presentation.models.DepartmentModel
import state.GiftState
import app.banners.api.setFadingBackground
import app.banners.api.setGradientBackground
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DepartmentsFragment : Fragment() {

    /**
     * Created in onViewCreated only while null, and disposed and nulled in onDestroy, so the
     * application-event subscription survives view recreation without being subscribed twice.
     */
    private var disposables: io.reactivex.disposables.CompositeDisposable? = null
    /**
     * Cleared rather than disposed in onDestroyView, because a disposed CompositeDisposable would
     * immediately dispose the click subscriptions added on the next view creation.
     */
    private val viewDisposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Non-null only between onCreateView and onDestroyView; every !! on it below assumes a live
     * view.
     */
    private var binding: DepartmentsBinding? = null
    private val tracker: ProductEventsTracker by inject()

    /**
     * The parameter lambda runs on first access to the view model, after construction, so
     * storeIdLiveData is already initialized when it is passed in.
     */
    private val departmentsViewModel: HomeDepartmentsViewModel by viewModel { parametersOf(storeIdLiveData) }
    private val storeViewModel: StoreDataViewModel by viewModel()
    /**
     * Activity-scoped through sharedViewModel, so its campaign state is the same instance other
     * fragments of the activity observe.
     */
    private val searchViewModel: CampaignViewModel by sharedViewModel()
    private val cartViewModel: DepartmentsStore by sharedViewModel()
    private val analytics: ScreenEventsDispatcher by inject()

    /**
     * Held by the fragment, so its department list outlives view recreation and is reattached to
     * each new RecyclerView in onViewCreated.
     */
    private val adapter = DepartmentAdapter()
    private val storeIdLiveData = MutableLiveData<Int?>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DepartmentsBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroy() {
        super.onDestroy()
        // Ends the application-event subscription only when the fragment itself is destroyed, not
        // when just its view is.
        disposables?.dispose()
        disposables = null
    }

    override fun onDestroyView() {
        // Clearing before binding is dropped disposes the RxBinding click streams, which removes
        // their listeners from the views being released.
        viewDisposables.clear()
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs after onViewCreated, so binding is set; colors are reapplied on each resume as well
        // as at view creation.
        bindStoreColors()
        // The flag is written only in the Success branch below, so a missing key reads as false
        // and a failed load is retried on every resume until one succeeds.
        val alreadyLoaded = departmentsViewModel.savedState.get<Boolean>("ALREADY_LOADED_DEPARTMENTS") ?: false
        if (!alreadyLoaded) departmentsViewModel.loadDepartments()
        analytics.trackScreen("department_list")
        tracker.departmentMenuViewed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindStoreColors()

        binding!!.rcvDepartments.apply {
            // Three columns: seven departments fill rows of three, three and one.
            layoutManager = GridLayoutManager(context, 3)
            adapter = this@DepartmentsFragment.adapter
        }

        binding!!.txvLaunchSearchDepartments.text = getString(
            R.string.title_search_home_store,
            storeViewModel.getStoreData().name
        )

        // Guards against a second subscription when the view is recreated while the fragment
        // instance is kept.
        if (disposables == null) {
            disposables =
                io.reactivex.disposables.CompositeDisposable().apply {
                    // Reloads the departments when a matching application event arrives
                    AppEvents.applicationEvents
                        .filter(SuccessEventPredicate()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                            {
                                // observeOn puts this call on the main thread, whatever thread
                                // emitted the event.
                                departmentsViewModel.loadDepartments()
                            },
                            Throwable::printStackTrace,
                            io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                            io.reactivex.internal.functions.Functions.emptyConsumer()
                        )
                        .let { add(it) }
                }
        }
        // Click streams are rebuilt on every view creation and added to a view-scoped container,
        // which is cleared when the view is destroyed.
        with(viewDisposables) {
            // Shadows the property with one checked, non-null reference for all subscriptions in
            // this block.
            val binding = binding!!
            binding.includeNoInternetConnection.btnRetry.clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(
                    { departmentsViewModel.loadDepartments() },
                    ErrorConsumer,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                )
                .let { add(it) }

            val group = binding.gpContainerLaunchSearch
            // Each view referenced by the group gets its own click stream; findViewById runs on
            // the root view and !! throws if an id is not found there.
            group.referencedIds.forEach { id ->
                group.rootView.findViewById<View>(id)!!.clicks()
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(
                        { with(BundleBuilder) { requireActivity().launchSearchActivity(getStoreType()) } },
                        ErrorLogger,
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.internal.functions.Functions.emptyConsumer()
                    )
                    .let { add(it) }
            }

            // The search icon, gradient card and launch view each open search with the same store
            // type, and each has its own throttle, so taps on different views are not throttled
            // against each other.
            binding.imvSearchDepartments.clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(
                    { with(BundleBuilder) { requireActivity().launchSearchActivity(getStoreType()) } },
                    ErrorConsumer,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                )
                .let { add(it) }

            binding.mcGradientDepartments.clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(
                    { with(BundleBuilder) { requireActivity().launchSearchActivity(getStoreType()) } },
                    ErrorConsumer,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                )
                .let { add(it) }

            binding.viewLaunchSearchDepartments.clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(
                    { with(BundleBuilder) { requireActivity().launchSearchActivity(getStoreType()) } },
                    ErrorConsumer,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                )
                .let { add(it) }

            // A plain listener with no throttle and no entry in viewDisposables; it goes away with
            // the view.
            binding.imvBackDepartment.setOnClickListener {
                requireActivity().onBackPressed()
            }

            binding.viewBackgroundGift.clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(
                    { with(BundleBuilder) { requireActivity().launchCampaignActivity() } },
                    ErrorConsumer,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                )
                .let { add(it) }
        }

        // Uses the fragment itself as lifecycle owner, unlike the observers below that use
        // viewLifecycleOwner.
        adapter.selection.observe(
            this,
            object : Observer<Event<DepartmentModel>> {
                override fun onChanged(event: Event<DepartmentModel>) {
                    // A null from getContentIfNotHandled ends the handler without opening any
                    // shelves.
                    val department = event.getContentIfNotHandled() ?: return
                    // The home store's pager shows the department's shelves in this tab.
                    ShelfEvents.openShelves(bundleOf(
                        "department_id" to department.id,
                        "deepLink" to DeepLink(),
                        "storeType" to getStoreType()
                    ))
                }
            }
        )

        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed and binding is
        // null.
        departmentsViewModel.departmentsLiveData.observe(
            viewLifecycleOwner,
            object : Observer<DepartmentState> {
                // A progress state leaves the current views untouched; failure shows the retry
                // panel with the error's message.
                override fun onChanged(state: DepartmentState) = when (state) {
                    is DepartmentState.Success -> {
                        showContent()
                        // The list is replaced whole, then fully redrawn; a null image URL is
                        // stored as an empty string.
                        adapter.departments.clear()
                        adapter.departments.addAll(state.departments.map { DepartmentModel(it.id, it.name, it.imageListAppUrl.orEmpty()) })
                        adapter.notifyDataSetChanged()
                        // Marks a successful load in the view model's saved state, which onResume
                        // checks before loading again.
                        departmentsViewModel.savedState.set("ALREADY_LOADED_DEPARTMENTS", true)
                    }
                    is DepartmentState.DepartmentLoading -> Unit
                    is DepartmentState.ErrorReturnResource -> showNoInternet(getString(state.resource))
                    is DepartmentState.ErrorReturnMessage -> showNoInternet(state.message)
                }
            }
        )

        searchViewModel.campaignsState.observe(
            viewLifecycleOwner,
            object : Observer<GiftState> {
                override fun onChanged(t: GiftState) {
                    // Idle and Failed set the gift view's visibility; Loading keeps whatever
                    // visibility it already has.
                    when (t) {
                        // The gift shows once the store's campaigns are loaded; a failure hides it.
                        is GiftState.Idle -> binding!!.viewBackgroundGift.visibility = View.VISIBLE
                        is GiftState.Loading -> Unit
                        is GiftState.Failed -> binding!!.viewBackgroundGift.visibility = View.GONE
                    }
                }
            }
        )
    }

    private fun showNoInternet(message: String?) {
        // Stops the shimmer and shows the grid first, then overlays the retry panel with the
        // message and hides the search launcher group.
        showContent()
        val binding = binding!!
        binding.includeNoInternetConnection.noInternetConnectionContainer.visible()
        binding.includeNoInternetConnection.txvCampaignDescription.text = message
        binding.includeNoInternetConnection.root.visible()
        binding.gpContainerLaunchSearch.gone()
    }

    private fun showContent() {
        // Swaps the shimmer placeholder for the department grid and stops its animation; the retry
        // panel is not touched here.
        val binding = binding!!
        binding.sfDepartments.gone()
        binding.rcvDepartments.visible()
        binding.sfDepartments.stopShimmer()
    }

    private fun getStoreType(): String =
        arguments?.getString("storeType") ?: String()

    private fun bindStoreColors() {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
        // storeData.color must be a valid color string such as "#FF0000".
        val binding = binding!!
        val storeData = storeViewModel.getStoreData()
        binding.txvTitleDepartments.text = getString(R.string.title_departments)
        binding.viewToolbarFake.setBackgroundColor(Color.parseColor(storeData.color))
        binding.viewFake.setBackgroundColor(Color.parseColor(storeData.color))
        binding.mcGradientDepartments.setGradientBackground(storeData.color, storeData.secondaryColor)
        binding.cvCartIcon.observeCartCounter()
        binding.mcvFading.setFadingBackground(getStoreType(), storeData.color, storeData.secondaryColor)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
