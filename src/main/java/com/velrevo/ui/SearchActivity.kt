/*
 * Runs the search screen as a hub for several helper objects. Typing, the editor action, the sort
 * modal and the retry button each feed queries back into performSearch, while results and cart
 * contents arrive through the view model's two LiveData observers. Paging state lives in query and
 * currentPage: search resets to page 1 and empties the grid, and onRetry from the scroll listener
 * asks for the next page of the last query. In a help-center search the results are filtered
 * against the order, and added products go back to the caller as the activity result.
 */
package com.velrevo.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivitySearchBinding
import app.cart4.CartController
import app.presentation2.ProductListViewModel2
import app.ui.pagination.PaginationScroll
import com.jakewharton.rxbinding3.widget.textChanges
import com.velrevo.R
import com.velrevo.presentation.models.HelpCenterNewProductModel
import com.velrevo.presentation.models.ProductModel
import com.velrevo.presentation.models.ProductSearch
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.viewModel
import search.ui.CartProductsObserver
import search.ui.HighestPriceSortConsumer
import search.ui.LowestPriceSortConsumer
import search.ui.PromotionsSortConsumer
import search.ui.RelevanceSortConsumer
import search.ui.ShowSortModalConsumer
import com.jakewharton.rxbinding3.view.clicks
import search.ui.MinLengthPredicate
import search.ui.SearchEditorActionListener
import search.ui.SearchProductsAdapter
import search.ui.SearchQueryConsumer
import search.ui.SearchRefreshConsumer
import search.ui.SearchResultsObserver
import search.ui.TrimFunction
import views.hide
import views.show
import java.util.concurrent.TimeUnit

/**
 * The store's product search: suggestions while typing, results page by page on Enter or on a
 * picked suggestion, and the cart quantities of the results kept in step with the cart.
 */
class SearchActivity : AppCompatActivity(), PaginationScroll.Listener {

    companion object {
        /**
         * Builds the launch intent; the help-center extras and the initial search word are not set
         * here.
         */
        fun create(context: Context, storeType: String = ""): Intent =
            Intent(context, SearchActivity::class.java).putExtra("storeType", storeType)

        /**
         * The sort picked in the sort modal ([code] its place there, [key] the search's sort_by):
         * the modal closes, the option shows as the sort and the results are asked again sorted.
         */
        fun applySort(activity: SearchActivity, description: String, code: Int, key: String) = with(activity) {
            sortBy = key
            binding.txvSortBy.text = description
            with(binding.modalSortBy) {
                // code is 1-based. For example, code 3 selects only lnlLowestPrice, because index
                // 2 + 1 == 3, and clears the other three options.
                listOf(lnlRelevance, lnlGreaterSavings, lnlLowestPrice, lnlHighestPrice).forEachIndexed { index, option -> option.isSelected = index + 1 == code }
                root.hide()
            }
            binding.relativeLayoutShadowSortBy.hide()
            // With an empty field, only the sort is recorded, and the next search uses it.
            if (searchQuery().isNotEmpty()) search(searchQuery(), searchParams)
        }
    }

    private val listViewModel: ProductListViewModel2 by viewModel()
    private val disposables = CompositeDisposable()
    /** Carries the adds and cart reads of the results to the cart, as the store home does. */
    private val cartController: CartController by lazy { CartController(this) }

    lateinit var binding: ActivitySearchBinding
    lateinit var paginationScroll: PaginationScroll
    val searchProductsAdapter = SearchProductsAdapter()
    /** In a help-center search, the order's new products: those it was opened with, then each one added here. */
    private val productsForOrder by lazy { intent.getParcelableArrayListExtra<HelpCenterNewProductModel>("products") ?: arrayListOf() }
    var inputMethodManager: InputMethodManager? = null
    /**
     * Page of the last request: search resets it to 1 and onRetry raises it.
     */
    var currentPage = 1
    /** 1 right after a suggestion was picked, so the next suggestions stay hidden. */
    var selectionFlag = 0
    /**
     * Sent with every page request, so pages after a sort change keep the same order.
     */
    var sortBy = ""
    var cartProducts: List<ProductModel> = emptyList()
    /**
     * Kept so that a sort change or a retry repeats the search with the same params.
     */
    var searchParams: Map<String, String> = emptyMap()

    /**
     * Text of the last request, which onRetry pages on. It can differ from the field once the user
     * types again.
     */
    var query: String = ""
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Two columns. The same manager drives the pagination listener, so the listener sees this
        // grid's positions.
        val layoutManager = GridLayoutManager(this, 2)
        paginationScroll = PaginationScroll(layoutManager, this)
        binding.rcvProductsFound.layoutManager = layoutManager
        binding.rcvProductsFound.adapter = searchProductsAdapter
        binding.rcvProductsFound.addOnScrollListener(paginationScroll)
        binding.rcvItemsSearch.layoutManager = LinearLayoutManager(this)
        // Only a help-center search sets addToOrder on the adapter.
        if (isHelpCenterSearch()) searchProductsAdapter.addToOrder = ::addToOrder
        binding.edtSearchField.setOnEditorActionListener(SearchEditorActionListener(binding, this))
        listViewModel.searchResultsLiveData.observe(this, SearchResultsObserver(this))
        listViewModel.cartProductsLiveData.observe(this, CartProductsObserver(this))
        // skipInitialValue drops the text present at subscription. debounce then waits for 300 ms
        // without typing, so quick keystrokes yield a single value. MinLengthPredicate and
        // TrimFunction run before SearchQueryConsumer, which receives the value on the main thread
        // because debounce emits on a background scheduler.
        disposables.add(
            binding.edtSearchField.textChanges().skipInitialValue()
                .debounce(300L, TimeUnit.MILLISECONDS)
                .filter(MinLengthPredicate).map(TrimFunction)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SearchQueryConsumer(this), Throwable::printStackTrace)
        )
        with(binding.modalSortBy) {
            // Each sort option and the sort label get their own click subscription, all held in
            // disposables.
            disposables.addAll(
                binding.txvSortBy.clicks().subscribe(ShowSortModalConsumer(this@SearchActivity), Throwable::printStackTrace),
                lnlRelevance.clicks().subscribe(RelevanceSortConsumer(this@SearchActivity), Throwable::printStackTrace),
                lnlGreaterSavings.clicks().subscribe(PromotionsSortConsumer(this@SearchActivity), Throwable::printStackTrace),
                lnlLowestPrice.clicks().subscribe(LowestPriceSortConsumer(this@SearchActivity), Throwable::printStackTrace),
                lnlHighestPrice.clicks().subscribe(HighestPriceSortConsumer(this@SearchActivity), Throwable::printStackTrace)
            )
        }
        disposables.add(binding.viewServiceErrorLayout.retryButton.clicks().subscribe(SearchRefreshConsumer(this), Throwable::printStackTrace))
        // A word passed in starts a new search at once. setText also emits on the textChanges
        // stream subscribed above.
        intent.getStringExtra("EXTRA_WORD_TO_SEARCH")?.let {
            binding.edtSearchField.setText(it)
            performSearch(it, 1, true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause: each resume subscribes the cart controller again if needed.
        cartController.subscribeIfNeeded()
    }

    override fun onPause() {
        super.onPause()
        cartController.unsubscribe()
    }

    override fun onDestroy() {
        // Ends the typing, sort and retry subscriptions.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onRetry() {
        // Called by the pagination listener. currentPage rises before the request, so with page 1
        // loaded this asks for page 2 of query.
        currentPage++
        performSearch(query, currentPage)
    }

    /**
     * Trimmed, so "  milk " becomes "milk", and a field holding only spaces counts as empty.
     */
    fun searchQuery(): String = binding.edtSearchField.text.toString().trim()

    /** Asks for one page of results; a new search first empties the grid. */
    fun performSearch(text: String, page: Int, newSearch: Boolean = false) {
        query = text
        // Only a new search clears the grid; later pages leave what the grid already shows.
        if (newSearch) searchProductsAdapter.clearProducts()
        binding.pbSearchProducts.show()
        // sortBy goes with every page, so paging keeps the chosen order.
        listViewModel.searchProducts(text, page, getMinPrice(), getMaxPrice(), sortBy)
    }

    fun search(text: String, params: Map<String, String>) {
        // Params are saved before the request so that refreshSearch and applySort can reuse them.
        searchParams = params
        currentPage = 1
        performSearch(text, currentPage, true)
    }

    /** The service error's retry: the current query asked again from its first page. */
    fun refreshSearch() = search(searchQuery(), searchParams)

    fun getProductListViewModel(): ProductListViewModel2 = listViewModel

    /**
     * The store and zone that the first commit's SearchQueryConsumer and ProductListViewModel2 hand SearchUseCase.searchProduct
     * (in its storeId and zoneId places): the order's in a help-center search, else null (the saved store and zone).
     */
    fun getMinPrice(): Int? = intent.getIntExtra("store_id", 0).takeIf { isHelpCenterSearch() }

    /**
     * Same rule as getMinPrice, using the zone_id extra: null outside a help-center search, and 0
     * when the extra is missing.
     */
    fun getMaxPrice(): Int? = intent.getIntExtra("zone_id", 0).takeIf { isHelpCenterSearch() }

    /** The search was opened from an order being edited (help center), which adds to that order. */
    fun isHelpCenterSearch(): Boolean = intent.getBooleanExtra("come_from_help_center", false)

    /** Only the products that can be added, and are not in the order already, are offered to an order being edited. */
    fun processSearchResults(products: List<ProductSearch>): List<ProductSearch> {
        // orEmpty covers a missing extra, so no id is excluded then.
        val inOrder = intent.getIntegerArrayListExtra("ids_product_to_remove").orEmpty()
        // With ids [4, 9] in the extra, a product with id 9 or with status false is dropped, while
        // id 5 with status true is kept.
        return products.filter { it.status && it.id.toInt() !in inOrder }
    }

    /**
     * One more unit of [product] for the order being edited; the order's new products are handed back as the
     * search's result (PRODUCTS_FROM_SEARCH, which EditOrderActivity reads), and the product's card shows its units.
     */
    fun addToOrder(product: ProductSearch) {
        // An existing entry for the product is reused, so repeated adds raise one entry instead of
        // adding duplicates. hasSpecialPrice is true only for a special price above 0 and below
        // the price: 80 against 100 qualifies, while 0 or 120 does not.
        val chosen = productsForOrder.firstOrNull { it.id == product.id } ?: with(product) {
            val hasSpecialPrice = specialPrice > 0 && specialPrice < price
            HelpCenterNewProductModel(id, 0, quantity, name, unit, pum.joinToString(" - "), imageAppUrl, price, specialPrice,
                hasSpecialPrice, price, quantitySpecialPrice)
        }.also { productsForOrder += it }
        // Pre-increment: the raised count, not the old one, is written to the card.
        product.quantityInCart = ++chosen.cartQuantity
        // Set again on every add, so whenever the screen closes, the result holds the list as it
        // stands then.
        setResult(RESULT_OK, Intent().putParcelableArrayListExtra("PRODUCTS_FROM_SEARCH", productsForOrder))
    }

    fun updateResultsCount(total: Int, hidden: Int, page: Int) {
        binding.gpSearchTitles.show()
        // Hidden results are subtracted, so 20 in total with 3 hidden shows 17. That same count
        // also picks the plural form.
        binding.txvResultsCount.text = resources.getQuantityString(R.plurals.search_results_count, total - hidden, total - hidden)
    }

    fun showNoResults() {
        binding.rcvProductsFound.hide()
        binding.gpSearchTitles.hide()
        // Swaps the list and the titles for the not-found view.
        binding.clProductsNotFound.show()
    }

    fun showIdle() {
        binding.pbSearchProducts.hide()
        // Hides both loading indicators: the search spinner and the full-screen loader.
        binding.lyLoading.cnlLoading.hide()
    }

    fun trackSearch(type: String, text: String, results: Int) = Unit
}
