package storehome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.ProductEventsTracker
import app.departments.HomeAlwaysProductsAdapter
import app.events.ProductEvents
import app.home.FavoritesViewModel
import app.presentation2.FeatureFlags
import app.state.ProductsListState
import com.velrevo.R
import com.velrevo.presentation.models.ProductModel
import com.velrevo.presentation.views.activities.ProductDetailActivity
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import views.hide
import views.show

/**
 * The store home's favourites tab: every product the signed-in user usually buys in the store
 * (the featured tab shows the first six), to open or add to the cart.
 */
class FavoritesFragment : Fragment(), HomeAlwaysProductsAdapter.HomeAlwaysProductsListener {

    /** The store home, which opens this tab for a favourites deep link. */
    interface FavoritesListener {
        fun showLoading()
        fun clearDeepLink()
        fun goFavorites()
    }

    private val favoritesViewModel: FavoritesViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<FavoritesViewModel> { parametersOf(SavedStateHandle()) }
    }

    private val productsViewModel: ProductEventsTracker by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<ProductEventsTracker>(ProductEventsTracker::class, null, null)
    }

    internal val favoritesAdapter: HomeAlwaysProductsAdapter by lazy {
        HomeAlwaysProductsAdapter(this, getKoin().get<FeatureFlags>(FeatureFlags::class, null, null).isEnabled())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_favorites, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.rcvFavorites)!!
        list.layoutManager = GridLayoutManager(requireContext(), 2)
        list.adapter = favoritesAdapter
        val empty = view.findViewById<View>(R.id.txvEmptyFavorites)!!
        favoritesViewModel._favoriteProductsState.observe(viewLifecycleOwner) { state ->
            if (state is ProductsListState.Initial) return@observe
            val products = (state as? ProductsListState.Success)?.products.orEmpty()
            // The adapter's last cell is its trailing cell, so an empty one closes the list.
            favoritesAdapter.products = (products + null).toMutableList<ProductModel?>()
            favoritesAdapter.notifyDataSetChanged()
            if (products.isEmpty()) empty.show() else empty.hide()
        }
    }

    /** The favourites are asked each time the tab shows, so products bought meanwhile appear. */
    override fun onResume() {
        super.onResume()
        favoritesViewModel.loadFavoriteProducts()
    }

    override fun onProductClicked(product: ProductModel, position: Int, fromAlwaysProducts: Boolean) {
        // storeId is the row's position, which start keeps under "position" for the detail's
        // events, as the featured tab passes it; the detail loads the product of the kept store.
        ProductDetailActivity.start(
            requireActivity(), product.id, suggested = product.suggested ?: 0, storeId = position, showVideo = false,
            departmentId = product.departmentId ?: 0L, shelfId = product.shelfId ?: 0L
        )
    }

    override fun onAddProduct(product: ProductModel, position: Int) {
        ProductEvents.selectProduct(product) {
            if (it) productsViewModel.trackProductOrigin(product, 1, position, 0, null)
        }
    }

    /** The trailing cell of a list that already shows every favourite: there is nothing more to open. */
    override fun onViewAllClicked() = Unit

    override fun onRemoveProduct(product: ProductModel) {
        ProductEvents.removeProduct(product) {
            if (it) productsViewModel.trackProductRemoved(product, 1)
        }
    }
}
