/*
 * Loads and shows the PSE payment of one order, taken from the orderId extra, through the view
 * model's transaction LiveData and an observer that receives this activity. The load runs at
 * start, again from the retry-connection button, and again when a returning payment reports
 * RESULT_OK for request code 101. Clicks on the buttons for leaving and for paying again go
 * through Rx streams kept in disposables until onDestroy. The cache fields and findCachedViewById
 * are public, so the callbacks that receive the activity can reach them.
 */
package com.velrevo.presentation.views.activities.checkout

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.account3.WishlistViewModel
import app.checkout.callbacks.DetailTransactionPseCloseListener
import app.checkout.callbacks.DetailTransactionPseFinisher
import app.checkout.callbacks.DetailTransactionPseStateObserver
import app.checkout.callbacks.PseActivityConsumer
import com.jakewharton.rxbinding3.view.clicks
import com.velrevo.R
import io.reactivex.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Detail of the PSE payment of an order ("orderId" extra): its status, bank, reference and total,
 * from the backend; the order status screen opens it for orders paid through PSE.
 */
class DetailTransactionPseActivity : AppCompatActivity() {

    /**
     * Shared by the first load, the retry-connection button and onActivityResult; all three ask
     * for the same order.
     */
    val viewModel: WishlistViewModel by viewModel()

    /** Reference, zone and payment method of the loaded transaction, for paying it again. */
    var pendingPaymentUrl: String? = null
    var orderIdCache: Long? = null
    var errorCache: String? = null

    private val disposables = CompositeDisposable()

    /**
     * Reads 0 when the extra is missing, and that 0 is then passed to every load.
     */
    private val orderId: Long
        get() = intent?.getLongExtra("orderId", 0L) ?: 0L

    /**
     * A plain findViewById with no cache; it returns null when the id is not in the layout.
     */
    fun findCachedViewById(id: Int): View? = findViewById(id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_transaction_pse)
        findViewById<Toolbar>(R.id.tbDetailTransactionPse)!!.setNavigationOnClickListener(DetailTransactionPseCloseListener(this))
        // Back to the order's status, which opened this screen.
        disposables.add(findViewById<View>(R.id.btnSeeOrderDetail)!!.clicks().subscribe(DetailTransactionPseFinisher(this)))
        // Pays the order again through PSE.
        disposables.add(findViewById<View>(R.id.btnRetryTransaction)!!.clicks().subscribe(PseActivityConsumer<Unit>(this)))
        // Retries with the same order id after a failed connection; the result arrives through the
        // same observer.
        findViewById<View>(R.id.btnRetryConnection)!!.setOnClickListener { viewModel.loadTransactionDetail(orderId) }
        // The observer is registered before the first load starts below.
        viewModel.transactionPseLiveData.observe(this, DetailTransactionPseStateObserver(this))
        viewModel.loadTransactionDetail(orderId)
    }

    /** Back from paying again: the payment's detail is loaded anew. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 101 with RESULT_OK reloads; a cancelled or other result leaves the
        // shown detail as it was.
        if (requestCode == 101 && resultCode == RESULT_OK) viewModel.loadTransactionDetail(orderId)
    }

    override fun onDestroy() {
        // Ends both click subscriptions so they no longer hold this activity.
        disposables.clear()
        super.onDestroy()
    }
}
