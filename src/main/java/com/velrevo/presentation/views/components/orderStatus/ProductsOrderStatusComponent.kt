/*
 * Shows an order's products inside a custom ConstraintLayout: a grid of at most six rows, a count
 * of the rows left over, and an alert for products marked not available whose wording depends on
 * the picking stage. Callers first call bindOrderStatus, which stores the order, status strings,
 * totals and callbacks in public fields and wires the grid adapter. They then call renderProducts,
 * which reads those fields to fill the views. Clicks on five views are throttled and passed to
 * consumer objects built with this component, and a tap on a product row is forwarded to the
 * stored ProductsOrderStatusActions.
 */
package com.velrevo.presentation.views.components.orderStatus

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager as n_2
import androidx.recyclerview.widget.GridLayoutManager
import com.velrevo.R
import com.velrevo.orderdetails.model.StatusProduct
import com.velrevo.presentation.models.OrderDetails
import com.velrevo.presentation.models.ProductOrderDetail
import com.velrevo.presentation.models.orderStatus.OrderStatusList
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.jakewharton.rxbinding3.view.clicks
import app.orders.adapters.ProductsAdapter
import io.reactivex.disposables.CompositeDisposable
import orderstatus.EditOrderClickConsumer
import orderstatus.ProductsCallbackConsumer
import orderstatus.ProductsCompleteConsumer
import orderstatus.ProductsOrderStatusCallbackConsumer
import orderstatus.TrackProductsConsumer
import app.json.ErrorConsumer
import app.json.PriceFormatter
import app.presentation2.UserInfoViewModel
import app.binding.ProductsOrderStatusBinding
import app.analytics.events.OrderEventTracker
import views.hide
import app.ui.util.invisible
import views.show
import java.util.concurrent.TimeUnit

class ProductsOrderStatusComponent(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs),
    ProductsAdapter.ProductClickListener, KoinComponent {

    /**
     * Callback the host supplies through bindOrderStatus; onItemClick relays every product-row tap
     * to it.
     */
    interface ProductsOrderStatusActions {
        fun onProductsAction()
    }

    /**
     * Inflates with this component as parent so the layout params come from the ConstraintLayout,
     * but with attachToRoot false so inflate returns the layout's own root, which is then added as
     * a child and wrapped by the binding.
     */
    private val binding: ProductsOrderStatusBinding =
        ProductsOrderStatusBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.component_products_order_status, this, false)
                .also { addView(it) }
        )
    val userViewModel: UserInfoViewModel by inject()
    /**
     * Created on first use in bindOrderStatus; the component is its click listener, so row taps
     * arrive in onItemClick.
     */
    private val productsOrderAdapter: ProductsAdapter by lazy {
        ProductsAdapter(this@ProductsOrderStatusComponent)
    }
    /**
     * Holds the five click subscriptions made in init.
     */
    private val disposableClick by lazy {
        CompositeDisposable()
    }
    var goToHelpCenterAction: (() -> Unit)? = null
    var updateOrderProductsAction: (() -> Unit)? = null
    var orderDetail: OrderDetails? = null
    /**
     * Set from the whenCharge argument of bindOrderStatus; BEFORE_PICKING, AFTER_PICKING and
     * PAYMENT_ON_DELIVERY select the alert texts, and any other value maps to resource 0.
     */
    var pickingStatus = ""
    var isEditable = false

    var helpCenterEventsDispatcher: OrderEventTracker? = null
    var totalCharge = 0.0
    var totalDiscount = 0.0
    var shouldShowHelpCenter = true
    var productsOrderStatusActions: ProductsOrderStatusActions? = null
    var currentStatus = ""
    var fragmentManager: n_2? = null

    companion object {
        const val DEFAULT_POSITION = 0
    }

    init {
        // throttleFirst passes the first click and drops any other click in the next 500 ms, so
        // taps at 0 ms and 200 ms reach the consumer once; the four subscriptions below work the
        // same way. ErrorConsumer receives any stream error.
        disposableClick.add(binding.txvSeeAllProducts.clicks().throttleFirst(
            500L,
            TimeUnit.MILLISECONDS).subscribe(
            ProductsCallbackConsumer(
                this
            ),
            ErrorConsumer
        ))
        disposableClick.add(binding.txvModifyProducts.clicks().throttleFirst(
            500L,
            TimeUnit.MILLISECONDS).subscribe(
            EditOrderClickConsumer(
                this
            ),
            ErrorConsumer
        ))
        disposableClick.add(binding.lnlContainerOtherProducts.clicks().throttleFirst(
            500L,
            TimeUnit.MILLISECONDS).subscribe(
            ProductsCompleteConsumer(
                this
            ),
            ErrorConsumer
        ))
        disposableClick.add(binding.txvNeedHelpButton.clicks().throttleFirst(
            500L,
            TimeUnit.MILLISECONDS).subscribe(
            ProductsOrderStatusCallbackConsumer(
                this
            ),
            ErrorConsumer
        ))
        disposableClick.add(binding.chatButtonHelpCenterComponent.clicks().throttleFirst(
            500L,
            TimeUnit.MILLISECONDS).subscribe(
            TrackProductsConsumer(this),
            ErrorConsumer))
    }

    /**
     * Only BEFORE_PICKING returns a plain string; the other two are plurals, which is why
     * renderProducts reads this with getString or getQuantityString depending on pickingStatus.
     */
    private fun getDescriptionResource(): Int {
        return when (pickingStatus) {
            "BEFORE_PICKING" -> {
                R.string.order_status_alert_unpacked_products_description_before_picking
            }
            "AFTER_PICKING" -> {
                R.plurals.order_status_alert_unpacked_products_description_after_picking
            }
            "PAYMENT_ON_DELIVERY" -> {
                R.plurals.order_status_alert_unpacked_products_description_payment_against_delivery
            }
            else -> 0
        }
    }

    /**
     * Every known stage maps to a plurals resource here, read with getQuantityString using the
     * count of unavailable products.
     */
    private fun getTitleResource(): Int {
        return when (pickingStatus) {
            "BEFORE_PICKING" -> {
                R.plurals.order_status_alert_unpacked_products_title_before_picking
            }
            "AFTER_PICKING" -> {
                R.plurals.order_status_alert_unpacked_products_title_after_picking
            }
            "PAYMENT_ON_DELIVERY" -> {
                R.plurals.order_status_alert_unpacked_products_title_payment_against_delivery
            }
            else -> 0
        }
    }

    /**
     * Must run before renderProducts, which reads the fields set here and does nothing while
     * orderDetail is null.
     */
    fun bindOrderStatus(
        orderDetail: OrderDetails,
        currentStatus: String,
        isEditable: Boolean,
        helpCenterEventsDispatcher: OrderEventTracker,
        totalCharge: Double,
        totalDiscount: Double,
        whenCharge: String,
        productsOrderStatusActions: ProductsOrderStatusActions,
        shouldShowHelpCenter: Boolean
    ) {
        this.orderDetail = orderDetail
        this.isEditable = isEditable
        this.currentStatus = currentStatus
        this.helpCenterEventsDispatcher = helpCenterEventsDispatcher
        this.totalCharge = totalCharge
        this.totalDiscount = totalDiscount
        // whenCharge becomes the picking stage that selects the alert title, the description and
        // the help center visibility.
        this.pickingStatus = whenCharge
        this.productsOrderStatusActions = productsOrderStatusActions
        fragmentManager = fragmentManager
        this.shouldShowHelpCenter = shouldShowHelpCenter

        // Six spans per row in the grid.
        binding.rvOrderStatusProducts.layoutManager =
            GridLayoutManager(binding.rvOrderStatusProducts.context, 6)
        binding.rvOrderStatusProducts.setHasFixedSize(true)
        binding.rvOrderStatusProducts.adapter = productsOrderAdapter
    }

    /**
     * Rebuilds the rows from orderDetail.products and sets the leftover count, the unavailable
     * alert and the total; an empty product list hides the whole products container instead.
     */
    fun renderProducts() {
        orderDetail?.products?.let { products ->
            if (products.isNotEmpty()) {
                val processedProducts = mutableListOf<ProductOrderDetail>()

                // Process detail products
                val productsDetail = products.filter { it.type != "Muestra" }

                for (productOrderDetail in productsDetail) {
                    // Add the main product to the processed list
                    processedProducts.add(productOrderDetail)

                    // Check if gifts exist and should be added
                    val gifts = productOrderDetail.gifts.orEmpty()
                    // Gifts go right after their main product, and only while the order is not in
                    // the INITIATED status. They count toward the six shown rows and toward the
                    // "other products" total.
                    if (gifts.isNotEmpty() && currentStatus != OrderStatusList.INITIATED.status) {
                        // Each gift's productDetail is copied field by field into a new row, so a
                        // gift without productDetail still yields a row whose fields are all null.
                        productOrderDetail.gifts?.forEach { productGift ->
                            // Add gift to the processed list
                            processedProducts.add(
                                ProductOrderDetail(
                                    id = productGift.productDetail?.id,
                                    name = productGift.productDetail?.name,
                                    type = productGift.productDetail?.type,
                                    quantityProduct = productGift.productDetail?.quantityProduct,
                                    unit = productGift.productDetail?.unit,
                                    image = productGift.productDetail?.image,
                                    unitPrice = productGift.productDetail?.unitPrice,
                                    totalPrice = productGift.productDetail?.totalPrice,
                                    quantityCardOriginal = productGift.productDetail?.quantityCardOriginal,
                                    quantityCard = productGift.productDetail?.quantityCard,
                                    status = productGift.productDetail?.status
                                )
                            )
                        }
                    }
                }

            // Create the final filtered list for display
            val filteredProducts = processedProducts.take(
                6
            )

                // only show 6 elements

                productsOrderAdapter.products.clear()
                // The adapter's list is replaced in place and the whole grid is redrawn.
                productsOrderAdapter.products.addAll(filteredProducts)
                productsOrderAdapter.notifyDataSetChanged()

                if (processedProducts.size > 6) {
                    // Counts the rows beyond the six shown, from the processed list, so samples
                    // are left out and gifts counted as in the rows shown.
                    val totalProductRestan = processedProducts.size - 6
                    // Example: four products with one gift each make eight rows, so six are shown
                    // and the text reports 2.
                    binding.txvTotalOtherProducts.text =
                        context.getString(
                            R.string.general_total_other_products,
                            totalProductRestan.toString()
                        )
                    binding.lnlContainerOtherProducts.show()
                } else {
                    binding.lnlContainerOtherProducts.hide()
                }

                // Built from the unprocessed products, so rows typed "Muestra" count here while
                // gifts do not; it holds the products whose status is NOT_AVAILABLE.
                val productsAvailable = products.filter {
                    it.status == StatusProduct.NOT_AVAILABLE.status
                }

                // Canceled orders never show the alert.
                if (productsAvailable.isNotEmpty() && currentStatus != OrderStatusList.CANCELED.status) {
                    // The count is passed both as the plural quantity and as the first format
                    // argument, so three unavailable products pick the plural form for 3 and print
                    // 3.
                    binding.txvAlertUnpackedProductsTitle.text =
                        context.resources.getQuantityString(
                            getTitleResource(),
                            productsAvailable.size,
                            productsAvailable.size
                        )
                    // The BEFORE_PICKING description takes only the two formatted prices, while
                    // the plurals take the count followed by the prices.
                    if (pickingStatus == "BEFORE_PICKING") {
                        binding.txvAlertUnpackedProductsDescription.text =
                            context.resources.getString(
                                getDescriptionResource(),
                                PriceFormatter.formatPrice(totalCharge),
                                PriceFormatter.formatPrice(totalDiscount)
                            )
                    } else {
                        binding.txvAlertUnpackedProductsDescription.text =
                            context.resources.getQuantityString(
                                getDescriptionResource(),
                                productsAvailable.size,
                                productsAvailable.size,
                                PriceFormatter.formatPrice(totalCharge),
                                PriceFormatter.formatPrice(totalDiscount)
                            )
                    }
                    binding.txvAlertUnpackedProducts.show()
                    // The help center group shows only after picking and when the caller allowed
                    // it; otherwise it is made invisible.
                    if (pickingStatus == "AFTER_PICKING" &&
                        shouldShowHelpCenter
                    ) {
                        binding.groupHelpCenter.show()
                    } else {
                        binding.groupHelpCenter.invisible()
                    }
                } else {
                    binding.txvAlertUnpackedProducts.invisible()
                }

            // Uses the order's totalProducts field, not the number of rows built above.
            binding.txvTotalProducts.text =
                context.getString(
                    R.string.general_total_products_order_status,
                    orderDetail?.totalProducts.toString()
                )

            } else {
                binding.cnlContainerOrderProducts.invisible()
            }
        }
    }

    /**
     * Taps are ignored until bindOrderStatus sets the actions.
     */
    override fun onItemClick() {
        productsOrderStatusActions?.onProductsAction()
    }

    /**
     * JvmName is needed because the var's generated setter has the same JVM signature,
     * setGoToHelpCenterAction(Function0), and the two would clash.
     */
    @JvmName("goToHelpCenterActionSet")
    fun setGoToHelpCenterAction(_goToHelpCenterAction: () -> Unit) {
        goToHelpCenterAction = _goToHelpCenterAction
    }

    /**
     * Renamed on the JVM for the same clash with the updateOrderProductsAction property setter.
     */
    @JvmName("updateOrderProductsActionSet")
    fun setUpdateOrderProductsAction(_updateOrderProductsAction: () -> Unit) {
        updateOrderProductsAction = _updateOrderProductsAction
    }
}
