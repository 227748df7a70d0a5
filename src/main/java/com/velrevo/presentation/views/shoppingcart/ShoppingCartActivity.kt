/*
 * Hosts the shopping cart and routes its callbacks: product clicks open product detail, and
 * clearing the cart opens a reusable confirmation bottom sheet. Each cart update puts a fresh
 * CartHostFragment into flContainer. Subscriptions follow the resume/pause pair: onResume
 * re-subscribes the controller, observes the modality state, sets the dialog's confirm action,
 * subscribes to application events and requests the product list. onPause unsubscribes, disposes
 * the event subscription and dismisses the dialog. onCreate only sets the layout and requests the
 * cart status.
 */
package com.velrevo.presentation.views.shoppingcart

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity

import app.analytics.events.ProductEventsTracker
import app.analytics.events.ScreenEventsDispatcher
import app.cart3.AppEventMapper
import app.cart3.CartFragment
import app.cart3.CartHostFragment
import app.cart3.CartStatusCallback
import app.cart3.CartSubscriber
import app.cart3.StackTracePrinter as ErrorFunction
import app.cart3.ProductListRequest
import app.cart3.ShoppingCartLambda
import app.cart3.ShoppingCartStateObserver
import app.cart4.CartController
import app.department.observeOnIO
import app.events.AppEvents as ApplicationEvent
import app.events.ProductEvents
import app.presentation2.StoreChangeViewModel
import app.presentation2.StoreModalityViewModel

import cart.adapter.CartProductAdapter

import com.velrevo.R
import com.velrevo.presentation.views.activities.HomeStoreActivity
import com.velrevo.presentation.views.activities.ProductDetailActivity

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import ui.confirm.ConfirmBottomSheet
import ui.confirm.ConfirmTags

class ShoppingCartActivity : AppCompatActivity(), CartHostFragment.Listener, CartProductAdapter.CartEventListener {

    val cartService: ProductEventsTracker by inject(
            mode = LazyThreadSafetyMode.SYNCHRONIZED,
            parameters = null
    )

    val screenTracker: ScreenEventsDispatcher by inject(
            mode = LazyThreadSafetyMode.SYNCHRONIZED,
            parameters = null
    )

    lateinit var cartPresenter: CartFragment

    private val cartViewModel by viewModel<StoreChangeViewModel>()
    private val storeModalityViewModel by viewModel<StoreModalityViewModel>()

    private var cartSubscription: io.reactivex.disposables.Disposable? = null

    /**
     * The controller is built lazily on first access, which happens in the init block during
     * construction, so it receives the activity before onCreate.
     */
    private val cartController by lazy {
        CartController(this)
    }

    private val confirmDialog = ConfirmBottomSheet()

    /**
     * This runs at construction time, before any lifecycle callback. Later resumes call
     * subscribeIfNeeded after onPause has unsubscribed.
     */
    init {
        cartController.subscribe()
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing cart instance. When singleTop
     * is true, that instance is reused instead of being recreated.
     */
    companion object Navigator {
        fun start(from: Context, isDeepLink: Boolean = false, storyId: Long = 0L,
                  isAddressChanged: Boolean = false, singleTop: Boolean = true) {
            val intent = Intent(from, ShoppingCartActivity::class.java)
            intent.putExtra("isDeepLink", isDeepLink)
            intent.putExtra("isAddressChanged", isAddressChanged)
            intent.putExtra("storyId", storyId)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            if (singleTop) intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            from.startActivity(intent)
        }
    }

    /**
     * Goes back from the shopping cart.
     */
    override fun goBack() {
        onBackPressed()
    }

    override fun openStore() {
        HomeStoreActivity.start(from = this)
    }

    /**
     * The index and position arguments are ignored. storeId and campaignId are forwarded as
     * departmentId and shelfId, and the deep-link flag is taken from this activity's intent.
     */
    override fun onProductClicked(productId: Long, index: Int, position: Int, storeId: Long, campaignId: Long) {
        ProductDetailActivity.start(this, productId, isDeepLink = isDeepLink(), fromShoppingCart = true,
                showVideo = false, departmentId = storeId, shelfId = campaignId)
    }

    override fun onClearCartClicked() {
        // The wording switches to the express variant when store modality is enabled.
        val title = if (storeModalityViewModel.isStoreModalityEnabled()) {
            getString(R.string.description_modal_confirm_delete_products_express)
        } else {
            getString(R.string.description_modal_confirm_delete_products)
        }
        val positiveTitle = getString(R.string.btn_empty)
        val negativeTitle = getString(R.string.btn_cancel)
        confirmDialog.description = title
        confirmDialog.actionText = positiveTitle
        confirmDialog.cancelText = negativeTitle
        // The same dialog instance is shown every time; its onConfirm action is attached in
        // onResume, not here.
        confirmDialog.show(supportFragmentManager, ConfirmTags.tag)
    }

    /**
     * Tells if this activity was opened from a deep-link.
     * @return         true when the "isDeepLink" extra is set.
     */
    private fun isDeepLink(): Boolean {
        // The null checks let an activity with no intent or no extras report false, as does a
        // missing extra.
        return intent != null && intent.extras != null &&
                intent.extras!!.getBoolean("isDeepLink", false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shopping_cart)
        ProductEvents.instance.requestStatus(CartStatusCallback(this))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button triggers a back press but still falls through to super, so the return
        // value is whatever super reports.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // This undoes the controller subscription and event subscription made in onResume.
        cartController.unsubscribe()
        cartSubscription?.dispose()
        if (intent != null && intent.extras != null) intent.extras!!.remove("isAddressChanged")
        // Dismissing on pause keeps the sheet from staying open while the activity is in the
        // background.
        if (confirmDialog.isVisible) confirmDialog.dismiss()
    }

    override fun onResume() {
        super.onResume()
        cartController.subscribeIfNeeded()
        // Removing observers first keeps repeated resumes from stacking duplicate observers on the
        // same LiveData.
        cartViewModel.changeModalityState.removeObservers(this)
        cartViewModel.changeModalityState.observe(this, ShoppingCartStateObserver(this))
        confirmDialog.onConfirm = ShoppingCartLambda(this)
        // Application events are mapped by AppEventMapper and delivered through observeOnIO, with
        // errors sent to ErrorFunction. The disposable is kept so onPause can dispose it.
        cartSubscription = ApplicationEvent.applicationEvents
                .map(AppEventMapper.instance)
                .observeOnIO()
                .subscribe(CartSubscriber(this), ErrorFunction)

        screenTracker.trackScreen("cart")
        // The product list is requested on every resume, so the cart contents refresh each time
        // the screen returns.
        ProductEvents.instance.requestProductList(ProductListRequest(this))
    }

    /**
     * Each update replaces whatever fragment is in flContainer with a new CartHostFragment that
     * has no arguments.
     */
    override fun onCartUpdated() {
        val f = CartHostFragment()
        f.arguments = null
        supportFragmentManager.beginTransaction().replace(R.id.flContainer, f).commit()
    }

}
