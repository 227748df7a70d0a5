/*
 * Builds the order list around a RecyclerView whose scroll listener asks for more pages. Row
 * clicks, the back arrow and the error view's retry go to small helper objects that hold the
 * activity. Every load goes through loadPage into the view model's page counter and loadOrders,
 * and the results come back through the observed LiveData. The only resource the activity owns is
 * its Rx subscription set, which is released in onDestroy.
 */
package com.velrevo.presentation.views.activities.orders

import app.orders.ui.HelpCenterLambda
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.orders.ui.BackClickListener
import app.orders.ui.MyOrdersStateObserver
import app.orders.ui.OrderStatusLambda
import app.orders.ui.OrdersReloadConsumer
import app.orders.ui.PaginationRetryListener
import app.orderstatus.adapter.MyOrdersAdapter
import app.ui.pagination.PaginationScroll
import com.jakewharton.rxbinding3.view.clicks
import com.velrevo.databinding.ActivityMyOrdersBinding
import io.reactivex.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.viewModel
import orders.MyOrdersViewModel
import views.hide
import views.show

/**
 * The user's orders, a page at a time: the list grows as it is scrolled to its end. A row opens the
 * order's status, its help link the help center for that order.
 */
class MyOrdersActivity : AppCompatActivity() {

    lateinit var binding: ActivityMyOrdersBinding

    val ordersViewModel: MyOrdersViewModel by viewModel()

    /**
     * Created together with the activity object, before onCreate runs, so it already exists when
     * the list is set up.
     */
    val myOrdersAdapter = MyOrdersAdapter(HelpCenterLambda(this), OrderStatusLambda(this))

    lateinit var paginationScroll: PaginationScroll

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyOrdersBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val layoutManager = LinearLayoutManager(this)
        // The same layout manager goes to the scroll listener and to the list, so the listener
        // reads positions from the list it watches.
        paginationScroll = PaginationScroll(layoutManager, PaginationRetryListener(this))
        binding.rvMyOrdersContainer.layoutManager = layoutManager
        binding.rvMyOrdersContainer.adapter = myOrdersAdapter
        binding.rvMyOrdersContainer.addOnScrollListener(paginationScroll)

        binding.imvBack.setOnClickListener(BackClickListener(this))
        // The retry-click subscription is kept in disposables so that onDestroy can end it.
        disposables.add(binding.viewServiceError.btnRetry.clicks().subscribe(OrdersReloadConsumer(this)))

        ordersViewModel._myOrdersLiveData.observe(this, MyOrdersStateObserver<Any>(this))
        // The first load always starts from page 1, whatever page the view model held before.
        loadPage(true)
    }

    /** Loads the first page again, or the next one ([firstPage] false). */
    fun loadPage(firstPage: Boolean) {
        // When firstPage is false, the counter keeps the value it already holds.
        if (firstPage) ordersViewModel.page = 1
        ordersViewModel.loadOrders()
    }

    /**
     * Swaps the list and the spinner for the empty-orders layout.
     */
    fun showEmptyState() {
        binding.rvMyOrdersContainer.hide()
        binding.layoutEmptyMyOrders.layoutEmptyMyOrders.show()
        binding.pbMyOrders.hide()
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy, so the retry-button subscription ends first.
        disposables.dispose()
        super.onDestroy()
    }
}
