/*
 * Renders the list states of a ProductsFragment. Initial shows the shimmer, and Loading shows the
 * content area with the not-found message. ProductsLoaded refills both the fragment's and the
 * adapter's product lists, and Cleared shows the no-internet view with a retry button. Every
 * branch dereferences fragment.binding with !!, so a state must arrive while the view exists.
 * ProductsLoaded checks isDetached before touching the binding, and a null state matches no
 * branch.
 */
package storehome

import androidx.lifecycle.Observer
import app.state.ProductsListState
import com.google.android.material.button.MaterialButton
import com.velrevo.R
import com.velrevo.presentation.models.ProductModel
import app.json.ErrorConsumer
import viewevents.ViewClicks
import views.hide
import views.show
import java.util.concurrent.TimeUnit
import functions.RxFunctions

class ProductsStateObserver(val fragment: ProductsFragment) : Observer<ProductsListState> {
    override fun onChanged(state: ProductsListState?) {
        when (state) {
            is ProductsListState.Initial -> fragment.binding!!.shimmerLayout.also {
                it.show()
                it.c()
                it.b()
            }

            is ProductsListState.Loading -> {
                fragment.showContent()
                fragment.binding!!.also {
                    it.notFound.txvDescriptionNotFoundProducts.text = fragment.getString(R.string.store_home_favorite_not_products_favorite)
                    it.notFound.notFoundProductsContainer.show()
                }
            }

            is ProductsListState.ProductsLoaded -> {
                // fragment.products is replaced before the detached check, so the fragment keeps
                // the latest list even when its views are not updated.
                val productModels: List<ProductModel> = state.products
                fragment.products.clear()
                fragment.products.addAll(productModels)
                if (fragment.isDetached) return@onChanged

                fragment.binding!!.also {
                    it.includeNoInternet.root.hide()
                    fragment.showContent()
                    fragment.listener?.onProductsShown()
                    fragment.productAdapter().also { adapter ->
                        adapter.acquisitionEnabled =
                            fragment.acquisitionViewModel.value.isAcquisitionEnabled()
                        // The list is cleared and refilled rather than replaced, so it must be the
                        // same list the adapter binds from.
                        adapter.products.clear()
                        adapter.products.addAll(productModels)
                        // Notifies the whole data set, so a change in item count is picked up.
                        adapter.notifyDataSetChanged()
                    }
                    fragment.listener?.onLoadFinished()
                }
            }
            is ProductsListState.Cleared -> {
                fragment.showContent()
                fragment.binding!!.also { bindings ->
                    bindings.includeNoInternet.also {
                        it.root.show()
                        val btnRetry = it.btnRetry as MaterialButton
                        // Each Cleared state adds one more subscription to fragment.disposables,
                        // which governs its lifetime. Debounce emits a click only after 500 ms
                        // with no further click, so a burst of taps reaches RetryClickConsumer
                        // once. Errors go to ErrorConsumer.INSTANCE.
                        fragment.disposables.add(ViewClicks.clicks(btnRetry)
                                .debounce(500L, TimeUnit.MILLISECONDS)
                                .subscribe(
                                        RetryClickConsumer(it, fragment),
                                        ErrorConsumer.INSTANCE,
                                        RxFunctions.EMPTY_ACTION,
                                        RxFunctions.EMPTY_CONSUMER,
                                ))
                    }
                }
            }
        }
    }

}
