/*
 * Handles one-shot product-state events for the edit-order screen. On Success it records the store
 * and zone from the order details and appends a section title and one row per product to the
 * adapter's items. It then loads campaigns: store and order campaign lists are fetched on the io
 * scheduler, joined into one list and handed to the campaign view model on the main thread. It
 * also asks for the user's campaigns for this order. Both error states hide the bottom container
 * and show the error layout.
 */
package account.menu

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.auth.retry.retryWithUpdatedToken
import app.editorder2.EditOrderItem
import loading.hideLoading as hideActivityLoading
import loading.showLoading as showActivityLoading
import app.state.ProductsState2 as ProductsState
import app.util.Event
import views.hide
import views.show
import com.velrevo.R
import com.velrevo.domain.models.jalvoDex.JalvoDex
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class EditOrderProductsObserver(private val fragment: EditOrderFragment) : Observer<Event<*>> {

    override fun onChanged(t: Event<*>?) {
        // An event whose content was already handled returns here, so each state is acted on once.
        // The cast is unchecked, and content that is not a ProductsState throws.
        with((t?.getContentIfNotHandled() ?: return) as ProductsState) {
            when (this) {
                is ProductsState.Loading -> {
                    fragment.requireActivity().showActivityLoading()
                }

                is ProductsState.Success -> {
                    fragment.requireActivity().hideActivityLoading()

                    // Without order details nothing is added and no campaigns load. A null store
                    // or zone id becomes 0.
                    fragment.viewModel.orderDetails?.let {
                        fragment.storeId = it.storeId ?: 0
                        fragment.zoneId = it.zoneId ?: 0
                    } ?: return

                    val itemsManager = fragment.editOrderAdapter.itemController
                    // Rows are appended to whatever the item list already holds; nothing is
                    // cleared first.
                    itemsManager.items.add(EditOrderItem.SectionTitleItem(R.string.title_current_order_products))
                    itemsManager.items.addAll(products.map { EditOrderItem.ProductItem(it) })
                    itemsManager.listener.onDismiss()

                    val jalvoDexViewModel = fragment.jalvoDexViewModel
                    val storeId = fragment.storeId.toLong()
                    val orderId = fragment.orderId
                    val jalvoDexUC = jalvoDexViewModel.jalvoDexUC
                    // Each source retries with a refreshed token and then falls back to an empty
                    // list on error. So one failing source does not fail the zip: if the store
                    // call returns 2 campaigns and the order call fails, 2 campaigns are
                    // delivered.
                    val storeCampaigns = jalvoDexUC.jalvoDexRepository
                        .getPrizesCampaigns(storeId, jalvoDexUC.tokenRepository.getAuthToken())
                        .retryWithUpdatedToken(jalvoDexUC.tokenRepository)
                        .onErrorReturn { emptyList() }
                    val orderCampaigns = jalvoDexUC.jalvoDexRepository
                        .observePrizesCampaigns(orderId, jalvoDexUC.tokenRepository.getAuthToken())
                        .retryWithUpdatedToken(jalvoDexUC.tokenRepository)
                        .onErrorReturn { emptyList() }
                    // The joined list holds the store campaigns first, then the order campaigns,
                    // with no de-duplication.
                    val disposable = Single.zip(
                        storeCampaigns,
                        orderCampaigns,
                        BiFunction<List<JalvoDex>, List<JalvoDex>, List<JalvoDex>> { first, second ->
                            first + second
                        }
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { jalvoDexViewModel.onCampaignsLoaded(it) },
                            Throwable::printStackTrace
                        )
                    // The subscription is handed to the view model to hold rather than kept by
                    // this observer.
                    jalvoDexViewModel.addDisposable(disposable)
                    // This load runs independently of the zipped campaign fetch, so neither waits
                    // for the other.
                    jalvoDexViewModel.loadUserCampaigns(fragment.orderId)
                }

                is ProductsState.Error -> {
                    fragment.requireActivity().hideActivityLoading()
                    // Error and ErrorResource are handled identically.
                    fragment.findViewCached<ConstraintLayout>(R.id.cnlEditOrderBottomContainer).hide()
                    fragment.findViewCached<View>(R.id.layoutError).show()
                }

                is ProductsState.ErrorResource -> {
                    fragment.requireActivity().hideActivityLoading()
                    fragment.findViewCached<ConstraintLayout>(R.id.cnlEditOrderBottomContainer).hide()
                    fragment.findViewCached<View>(R.id.layoutError).show()
                }
            }
        }
    }

}
