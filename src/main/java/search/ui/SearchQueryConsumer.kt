/*
 * Runs a product search for each emitted query string, using the activity's current price limits
 * and sort choice. The work runs on the io scheduler, and the results reach the view model on the
 * main thread.
 */
package search.ui

import com.velrevo.ui.SearchActivity
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import app.presentation2.ErrorStateHandler
import app.presentation2.PairConsumer
import app.presentation2.ProductListViewModel2
import app.presentation2.SearchResultMapper

internal class SearchQueryConsumer(
    private val activity: SearchActivity
) : Consumer<String> {

    override fun accept(query: String) {
        val viewModel: ProductListViewModel2 = activity.getProductListViewModel()
        var minPrice: Int? = activity.getMinPrice()
        var maxPrice: Int? = activity.getMaxPrice()
        val sortComponent: String = activity.sortBy

        // The previous search is disposed first, so results of an older query are no longer
        // delivered once a newer query starts.
        viewModel.disposable?.dispose()
        viewModel.disposable = viewModel
            .searchUC
            .searchProduct(query, 15, 1, minPrice, maxPrice, sortComponent)
            .map(SearchResultMapper(viewModel))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PairConsumer(viewModel), ErrorStateHandler(viewModel))
    }

}
