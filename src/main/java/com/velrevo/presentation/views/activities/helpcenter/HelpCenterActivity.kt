/*
 * Puts HelpCenterFragment in its container with the order id, real status and screen taken from
 * the intent, and observes the order's FAQ through HelpCenterStateObserver below it. start is the
 * way in: it writes the three extras under the keys that onCreate reads back. Both fragment
 * callbacks are left empty.
 */
package com.velrevo.presentation.views.activities.helpcenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.help.HelpCenterFragment
import com.velrevo.R
import app.cancel.order.HelpCenterFaqViewModel
import app.helpcenter.listeners.HelpCenterStateObserver
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The help center of one order, opened with the order's id, its real status and the screen it
 * was opened from: the order's options menu (HelpCenterFragment) above the order's FAQ
 * (HelpCenterStateObserver).
 */
class HelpCenterActivity : AppCompatActivity(), HelpCenterFragment.FragmentListener {

    private val faqViewModel: HelpCenterFaqViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate, so a fragment restored during it also receives this
        // activity as its listener, and so does a newly added one.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is HelpCenterFragment) fragment.fragmentListener = this
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_center)
        // Added only on a fresh start, so a restored fragment is not doubled.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fcvHelpCenterOptions, HelpCenterFragment().apply {
                    // The order id goes under helpCenterOrderId, and an absent status or screen is
                    // passed as null.
                    arguments = bundleOf(
                        "helpCenterOrderId" to getHelpCenterData(),
                        HelpCenterFragment.HELP_CENTER_REAL_ORDER_STATUS to intent.getStringExtra("help_center_real_order_status"),
                        "screen" to intent.getStringExtra("screen")
                    )
                })
                .commit()
        }
        // The order's FAQ category shows below the options; without one, all the categories.
        faqViewModel.faqHelpCenterOrderLiveData.observe(this, HelpCenterStateObserver(this))
        // Loaded only on a fresh start; after a configuration change the retained view model's
        // LiveData gives its last value to the new observer.
        if (savedInstanceState == null) faqViewModel.loadFaqOrder(getHelpCenterData())
    }

    override fun onOptionsReady() {}

    override fun onOrderDeliveryDate(orderDeliveryDate: String) {}

    /** The order id that the FAQ of the order is shown for. */
    fun getHelpCenterData(): String = intent.getStringExtra(ORDER_ID).orEmpty()

    companion object {
        private const val ORDER_ID = "help_center_order_id"

        // Writes the extras under the same keys that onCreate and getHelpCenterData read.
        fun start(context: Context, orderStatus: String?, orderId: String?, screen: String) {
            context.startActivity(
                Intent(context, HelpCenterActivity::class.java)
                    .putExtra("help_center_real_order_status", orderStatus)
                    .putExtra(ORDER_ID, orderId)
                    .putExtra("screen", screen)
            )
        }

        // Same as start: orderName is stored as the order id and section as the screen.
        fun launch(context: Context, orderStatus: String?, orderName: String?, section: String) =
            start(context, orderStatus, orderName, section)
    }
}
