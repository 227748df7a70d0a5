/*
 * Shows the store's orders in a paged list. onViewCreated wires the adapter, the pagination
 * scroll, the back and retry actions and the orders observer. onResume asks the view model to
 * reload with its loader. onDestroyView drops the retry subscription and the binding, leaving the
 * adapter to be reattached if the view is created again.
 */
package storehome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentOrdersStoreBinding
import app.orders4.OrdersStoreViewModel
import app.orderstatus.adapter.OrdersStoreAdapter
import app.ui.pagination.PaginationScroll
import com.jakewharton.rxbinding3.view.clicks
import com.velrevo.R
import io.reactivex.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The store home's orders tab: the signed-in user's orders in this store, page by page; an order
 * opens its status.
 */
class OrdersStoreFragment : Fragment() {

    private val ordersViewModel: OrdersStoreViewModel by viewModel()

    /**
     * Non-null only between onCreateView and onDestroyView, and null outside that window.
     */
    var binding: FragmentOrdersStoreBinding? = null

    /**
     * Created with the fragment, so the same adapter instance is attached again when the view is
     * recreated.
     */
    val ordersAdapter = OrdersStoreAdapter()

    /**
     * Set in onViewCreated, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var paginationScroll: PaginationScroll

    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentOrdersStoreBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentBinding = binding!!
        val layoutManager = LinearLayoutManager(requireContext())
        // The pagination listener gets the same layout manager the list uses.
        paginationScroll = PaginationScroll(layoutManager, CloseCallback(this))
        currentBinding.rcvOrdersStore.layoutManager = layoutManager
        currentBinding.rcvOrdersStore.adapter = ordersAdapter
        currentBinding.rcvOrdersStore.addOnScrollListener(paginationScroll)
        currentBinding.imvBackOrders.setOnClickListener(OrdersBackClickListener(this))
        // The retry button sits inside the included error layout, and the !! throws if it is
        // missing. Its click subscription goes into disposables, which are cleared in
        // onDestroyView.
        disposables.add(currentBinding.layoutErrorResponse.root.findViewById<View>(R.id.btnRetryOrders)!!.clicks().subscribe(OrdersLoadingConsumer(this)))
        // Observed with viewLifecycleOwner, so the observer stops with the view, not the fragment.
        ordersViewModel._orders.observe(viewLifecycleOwner, OrdersStateObserver(currentBinding, this))
    }

    /** The orders are asked each time the tab shows, so an order placed meanwhile appears. */
    override fun onResume() {
        super.onResume()
        loadOrders(enableLoader = true)
    }

    override fun onDestroyView() {
        // clear rather than dispose, so the composite can take new subscriptions when the view is
        // recreated.
        disposables.clear()
        binding = null
        super.onDestroyView()
    }

    fun loadOrders(enableLoader: Boolean) = ordersViewModel.loadOrders(enableLoader)
}
