/*
 * Runs a two-step order edit flow inside one container: EditOrderFragment comes first, and
 * LanviLixFragment replaces it once the user taps continue. The order ID, payment method and store
 * ID arrive as intent extras set by start(), and each fragment receives them as arguments.
 * Products returned by another activity under REQUEST_CODE are mapped to business objects and
 * posted on EventBus. Back presses step back through the fragment back stack until only the first
 * fragment is left. When the summary closes, the success container is hidden and the success
 * animation plays.
 */
package com.velrevo.presentation.views.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.velrevo.R
import com.velrevo.presentation.models.HelpCenterNewProductModel
import app.events3.EventBus
import app.cart4.EmptyHolder
import app.cart4.ProductsFromSearch
import views.hide
import account.menu.EditOrderFragment
import account.menu.LanviLixFragment
import kotlinx.android.synthetic.main.activity_edit_order.*
import listeners.SuccessAnimationListener
import mappers.ProductMapper

class EditOrderActivity : AppCompatActivity(),
        EditOrderFragment.ContinueListener,
        LanviLixFragment.SummaryListener {
    /**
     * The ID is read from the intent on each access, and it falls back to 0 when the extra is
     * missing.
     */
    private val orderId: Long
        get() = intent.extras?.getLong(EXTRA_ORDER_ID) ?: 0L

    private val productMapper = ProductMapper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_order)

        val normalModeFragment = EditOrderFragment().apply {
            arguments = Bundle().apply { putLong(EXTRA_ORDER_ID, this@EditOrderActivity.orderId) }
        }

        supportFragmentManager.beginTransaction().apply {
            // The first fragment is also placed on the back stack, so the count is 1 after
            // onCreate, and onBackPressed depends on that.
            add(R.id.cnlEditOrder, normalModeFragment, "javaClass")
            addToBackStack("javaClass")
            commit()
        }

        cvSuccessAnimation
                .addAnimatorListener(SuccessAnimationListener(this))
    }

    override fun onContinueClicked() {
        // A missing payment method becomes an empty string, and a missing store ID becomes 0.
        val paymentMethod = intent.extras?.getString(EXTRA_PAYMENT_METHOD) ?: ""
        val storeId = intent.extras?.getInt(EXTRA_STORE_ID) ?: 0
        val newFragment = LanviLixFragment().apply {
            arguments = bundleOf(
                    EXTRA_ORDER_ID to this@EditOrderActivity.orderId,
                    EXTRA_PAYMENT_METHOD to paymentMethod,
                    EXTRA_STORE_ID to storeId
            )
        }
        supportFragmentManager.beginTransaction().apply {
            // After the replace the back stack holds 2 entries, so back returns to the edit
            // fragment.
            replace(R.id.cnlEditOrder, newFragment, "javaClass")
            addToBackStack("javaClass")
            commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with any other request code, and cancelled results, are ignored.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // If data is null or has no list, the list is empty, and an empty ProductsFromSearch
            // is still posted.
            val models = data?.extras?.getParcelableArrayList<HelpCenterNewProductModel>(PRODUCTS)
                    ?.toList() ?: emptyList()
            // with(productMapper) brings the mapper's toBusiness extension into scope for each
            // model.
            val newProducts = models.map { with(productMapper) { it.toBusiness() } }
            EventBus.post(ProductsFromSearch(newProducts))
        }
    }

    override fun onSummaryClosed() {
        cnlContainerSuccessUpdateOrder.hide()
        cvSuccessAnimation.playAnimation()
    }

    override fun onBackPressed() {
        // Example: with the summary showing, the count is 2, so the summary is popped. With only
        // the edit fragment left, the count is 1, so EmptyHolder is posted and super is not
        // called.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            EventBus.post(EmptyHolder)
        }
    }

    companion object {
        private const val EXTRA_ORDER_ID = "EXTRA_ORDER_ID"
        private const val EXTRA_PAYMENT_METHOD = "EXTRA_PAYMENT_METHOD"
        private const val EXTRA_STORE_ID = "EXTRA_STORE_ID"
        private const val PRODUCTS = "PRODUCTS_FROM_SEARCH"
        private const val REQUEST_CODE = 863

        /**
         * Helper method to start this [Activity].
         * @param from runtime context.
         * @param orderId order ID passed to this [Activity].
         */
        fun start(from: Context, orderId: Long, paymentMethod: String, storeId: Int) {
            // These three keys are the extras that orderId and onContinueClicked read back.
            val intent = Intent(from, EditOrderActivity::class.java).apply {
                putExtra(EXTRA_ORDER_ID, orderId)
                putExtra(EXTRA_PAYMENT_METHOD, paymentMethod)
                putExtra(EXTRA_STORE_ID, storeId)
            }
            from.startActivity(intent)
        }
    }
}
