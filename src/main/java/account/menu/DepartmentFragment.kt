/*
 * Shows one department's shelves in a single RecyclerView: a banner section first, then one
 * product list per shelf, then a section leading to the next department. The shelf and department
 * lists are read from the DepartmentsStore view model when the view is created, and any failure
 * there closes the hosting activity. A scroll listener and a DepartmentEvents consumer share the
 * shelves list and this fragment to keep the selected shelf tab in step with scrolling, while the
 * global CounterHolder.counter holds the current shelf id. onCreateView must set the binding
 * before onViewCreated fills the list, and onDestroyView releases it and resets the counter.
 */
package account.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.ProductEventsTracker
import app.binding.RecyclerBinding
import app.cart4.SavingDiscountAmount
import app.department.BannersDepartmentSection as BannerSection
import app.department.CounterHolder
import app.department.NextDepartmentAdapterSection as NextDepartmentSection
import app.department.ProductListAdapter
import app.department.ProductListAdapter.ProductTracker
import app.events.DepartmentEvents
import app.events.DepartmentEvents.DepartmentEvent
import app.events3.EventBus
import app.home.DepartmentsStore
import app.presentation2.AcquisitionViewModel
import app.presentation2.FeatureFlags
import app.sections.ShelfAdapter
import app.state.AddToCartResult
import app.text.TextItem
import com.velrevo.R
import com.velrevo.domain.models.department.Shelf
import com.velrevo.domain.models.home.Department
import com.velrevo.presentation.models.TemplateVideo
import com.velrevo.presentation.views.activities.ProductDetailActivity
import com.velrevo.presentation.views.activities.VerticalVideoActivity
import java.util.UUID
import kotlin.jvm.internal.Ref
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Passed as the ProductTracker to every shelf's product list, so those lists can open the video
 * and product detail screens through it.
 */
class DepartmentFragment : Fragment(), ProductTracker {
    /**
     * Set in onCreateView and cleared in onDestroyView; the non-null assertions in onViewCreated
     * depend on that order.
     */
    private var binding: RecyclerBinding? = null
    internal var departmentTitle: String = ""
    private var disposable: io.reactivex.disposables.Disposable? = null
    private val adapter = ShelfAdapter()
    /**
     * Resolved from Koin on first use and handed to every shelf's product list.
     */
    private val configService: Lazy<ProductEventsTracker> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            this@DepartmentFragment.getKoin().get(ProductEventsTracker::class, null, null)
        }
    private val departmentViewModel: Lazy<DepartmentsStore> =
        lazy(LazyThreadSafetyMode.NONE) {
            this@DepartmentFragment.getViewModel<DepartmentsStore>()
        }
    /**
     * Kept for the next-department section and refilled in place on each view creation.
     */
    private val departments: MutableList<Department> = ArrayList()
    private val featureFlags: Lazy<FeatureFlags> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            this@DepartmentFragment.getSharedViewModel<FeatureFlags>()
        }
    private val abTestService: Lazy<AcquisitionViewModel> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            this@DepartmentFragment.getSharedViewModel<AcquisitionViewModel>()
        }
    /**
     * Posts a saving amount only for opcode 1 with a positive discount: (1, 2.5) posts 2.5, while
     * (1, 0.0), (1, null) and (2, 5.0) post nothing.
     */
    private val onQuantityChanged: (Int, Double?) -> Unit = { opcode, discount ->
        if (discount != null && opcode == 1 && discount > 0.0) {
            EventBus.post(SavingDiscountAmount(discount))
        }
    }
    /**
     * Shared by all shelf adapters; clear() in onDestroyView and onDestroy disposes what they
     * added while leaving the container usable for the next view.
     */
    private val shelfAdapterCallbacks = io.reactivex.disposables.CompositeDisposable()
    /**
     * Also handed to the scroll listener, so it is cleared and refilled in place rather than
     * replaced.
     */
    internal val shelves: MutableList<Shelf> = ArrayList()
    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var layoutManagerProducts: LinearLayoutManager

    /** Rows above the first shelf's products that a scroll position is counted from. */
    internal var shelfIndex = 0

    /**
     * Sets bannerShown on the product list stored under departmentTitle: true when the requested
     * shelf equals CounterHolder.counter or no shelf was requested. If nothing, or something other
     * than a ProductListAdapter, is stored under that key, nothing changes.
     */
    internal fun updateShowFlag() {
        val shouldShow = (shelfId == CounterHolder.counter) || shelfId == DEFAULT_SHELF_ID
        val productListAdapter = adapter.items[departmentTitle] as? ProductListAdapter
        productListAdapter?.bannerShown = shouldShow
    }

    /**
     * Rebuilds the whole adapter from empty, so it can run again with fresh data. Each section is
     * added with the count of sections already stored, so with three shelves the banner gets 0,
     * the shelves 1 to 3 and the next-department section 4. It calls requireContext and
     * viewLifecycleOwner, so it must run only while the view exists.
     */
    private fun rebuildShelves(shelves: List<Shelf>, departments: List<Department>) {
        adapter.apply {
            items.clear()
            keys.clear()
            positions.clear()
            count = DEFAULT_SHELF_ID
        }

        // The banner and next-department sections get a fresh random UUID key on every rebuild,
        // while shelf sections are keyed by shelf name.
        adapter.add(
            DEFAULT_SHELF_ID,
            UUID.randomUUID().toString(),
            BannerSection(departmentId, lifecycle)
        )

        // hasWarning is passed as 1 or 0. Bundle reads give 0 for a missing banner_id or story_id
        // key; with no arguments at all, banner_id falls back to 0 and story_id is null.
        shelves.forEach { shelf ->
            adapter.add(
                adapter.items.size,
                shelf.name,
                ProductListAdapter(
                    requireContext(),
                    departmentId,
                    TextItem(
                        shelf.id.toString(),
                        shelf.name,
                        shelf.departmentId.toInt(),
                        shelf.storeId.toInt(),
                        0,
                        shelf.description,
                        if (shelf.hasWarning) 1 else 0
                    ),
                    arguments?.getInt("banner_id") ?: DEFAULT_SHELF_ID,
                    arguments?.getLong("story_id"),
                    featureFlags.value.isEnabled(),
                    shelfAdapterCallbacks,
                    configService.value,
                    abTestService.value.isAcquisitionEnabled(),
                    this@DepartmentFragment,
                    onQuantityChanged
                ).apply {
                    products.clear()
                    products.addAll(shelf.products)
                    // Observed with the view's lifecycle, so these observers stop when the view is
                    // destroyed and a rebuild in a new view registers fresh ones.
                    stateEvents.observe(
                        viewLifecycleOwner,
                        object : Observer<AddToCartResult?> {
                            override fun onChanged(value: AddToCartResult?) {
                                // Results other than these two are ignored.
                                when (value) {
                                    is AddToCartResult.AddProductToCartWithRefreshView -> {
                                        // A cart add that needs a refreshed view is broadcast as
                                        // DepartmentReset on the shared department subject.
                                        DepartmentEvents.departmentSubject.onNext(DepartmentEvent.DepartmentReset)
                                    }

                                    is AddToCartResult.Idle -> {
                                        // Notifies the outer shelf adapter, so every section is
                                        // redrawn, not only this shelf.
                                        this@DepartmentFragment.adapter.notifyDataSetChanged()
                                    }

                                    else -> {}
                                }
                            }
                        }
                    )
                }
            )
        }

        adapter.add(
            adapter.items.size,
            UUID.randomUUID().toString(),
            NextDepartmentSection(departmentId, departments)
        )

        adapter.notifyDataSetChanged()

        // When a shelf was requested, its index among the shelves is sent as a tab selection.
        // Shelf ids 10, 20, 30 with shelf_id 20 select tab 1; if no shelf has that id,
        // indexOfFirst gives -1 and -1 is sent as it is.
        if (shelfId != DEFAULT_SHELF_ID) {
            val position = shelves.indexOfFirst { it.id == shelfId.toLong() }
            DepartmentEvents.departmentSubject.onNext(DepartmentEvent.SelectTab(position, false))
            updateShowFlag()
        }
    }

    /**
     * Sums the productsQty field of every shelf, giving 0 for an empty list; this can differ from
     * the count of loaded products that findShelfIndex uses.
     */
    internal fun sumProductsQty(shelves: List<Shelf>): Int {
        return shelves.map { it.productsQty }.sum()
    }

    /**
     * Maps a flat product position to the shelf holding it by adding up each shelf's loaded
     * product count. With shelves of 3, 2 and 4 products, position 4 is not below 3 but is below
     * 5, giving 1; any position from 9 up gives the last index, 2. Negative positions count as 0,
     * and an empty list gives 0.
     */
    fun findShelfIndex(shelves: List<Shelf>, position: Int): Int {
        var currentIndex = DEFAULT_SHELF_ID
        var offset = 0
        val safePosition = if (position < DEFAULT_SHELF_ID) DEFAULT_SHELF_ID else position
        for (i in shelves.indices) {
            offset += shelves[i].products.size
            if (safePosition < offset) {
                return i
            }
            currentIndex = i
        }
        return currentIndex
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Created here, after the view exists, so each new view gets its own layout manager.
        layoutManagerProducts = LinearLayoutManager(activity)

        val recyclerView = binding!!.recyclerView
        recyclerView.layoutManager = layoutManagerProducts
        recyclerView.adapter = adapter

        // Any exception while loading, including a null department in the store, ends in the
        // onFailure branch below.
        runCatching {
            shelves.clear()
            shelves.addAll(departmentViewModel.value.department!!.shelves)
            departments.clear()
            departments.addAll(departmentViewModel.value.departments)
            rebuildShelves(shelves, departments)
            // Scroll state shared with the listener across callbacks
            val destinationShelfIndex = Ref.IntRef()
            destinationShelfIndex.element = -1
            val totalScrolled = Ref.IntRef()
            totalScrolled.element = DEFAULT_SHELF_ID
            binding!!.recyclerView.addOnScrollListener(
                ProductsScrollListener(
                    this@DepartmentFragment,
                    totalScrolled,
                    destinationShelfIndex,
                    shelves
                )
            )
            // Seeds the global current-shelf id: the requested shelf_id, or else the first shelf's
            // id, or 0 when there are no shelves. It runs after rebuildShelves, so updateShowFlag
            // inside that call compares against the value held before this line.
            CounterHolder.counter =
                if (shelfId == DEFAULT_SHELF_ID) shelves.firstOrNull()?.id?.toInt() ?: 0
                else shelfId
        }.onFailure {
            // activity is null once the fragment is detached, and then nothing is finished.
            activity?.finish()
        }

        // Disposed in onDestroyView, so it lives as long as the view it was created with.
        disposable = DepartmentEvents.departmentEvents()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                ShelfTabConsumer(
                    this@DepartmentFragment
                ),
                StackTracePrinter,
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.functions.Functions.emptyConsumer()
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the container only supplies layout parameters.
        val view = inflater.inflate(R.layout.fragment_department, container, false)
        // A missing product list view fails at once with its resource name in the message.
        val departmentProducts =
            androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.rcvDepartmentProducts) as RecyclerView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        view.resources.getResourceName(
                            R.id.rcvDepartmentProducts
                        )
                    }"
                )

        // The layout root must be a ConstraintLayout, or this cast throws.
        binding = RecyclerBinding(view as ConstraintLayout, departmentProducts)
        return view
    }

    override fun onDestroy() {
        // Repeats the view teardown; disposing an already disposed subscription and clearing an
        // empty composite have no further effect.
        disposable?.dispose()
        shelfAdapterCallbacks.clear()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Resets the global current shelf to 0 so the next department view starts with no shelf
        // selected.
        CounterHolder.counter = DEFAULT_SHELF_ID
        disposable?.dispose()
        shelfAdapterCallbacks.clear()
        // The fragment can outlive its view, so the binding is dropped to let the destroyed view
        // hierarchy be released.
        binding = null
        super.onDestroyView()
    }

    /**
     * Passes every argument unchanged to the vertical video screen.
     */
    override fun openVerticalVideo(videoId: Long, productName: String, productPriceInfo: String, video: TemplateVideo?, shelfId: Long, storeId: Long) {
        VerticalVideoActivity.Companion.start(
            requireContext(),
            videoId,
            productName,
            productPriceInfo,
            video,
            shelfId,
            storeId
        )
    }

    /**
     * productId must be numeric, as toLong throws otherwise; a null quantityAdded becomes 0.
     */
    override fun openProductDetail(productId: String, quantityAdded: Int?, quantityRequested: Int?, offerId: Int, rating: Int, isWishlist: Boolean, discountProductId: Long, similarVariantId: Long) {
        ProductDetailActivity.Companion.start(
            requireContext(),
            productId.toLong(),
            quantityAdded?.toLong() ?: 0L,
            offerId,
            rating,
            false,
            null,
            null,
            false,
            isWishlist,
            discountProductId,
            similarVariantId
        )
    }

    /**
     * 0 when the key is absent or the fragment has no arguments.
     */
    private val departmentId: Long
        get() = this.arguments?.getLong("department_id") ?: 0L

    /**
     * 0 when the key is absent or the fragment has no arguments, which this class treats as no
     * shelf requested.
     */
    private val shelfId: Int
        get() = this.arguments?.getInt("shelf_id") ?: 0

    companion object {
        /**
         * 0 marks that no specific shelf was requested; the same value also seeds counters and
         * indices in this class.
         */
        private const val DEFAULT_SHELF_ID = 0
    }
}
