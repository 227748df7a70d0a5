/*
 * Renders a loaded order onto the order detail fragment. It binds the products section with the
 * current tracking status and fills the first three main options' subtitles with the delivery
 * time, address and payment method. It also writes the payment summary amounts, sets option
 * visibility from the order status and shows driver info while the order is on its way. It reads
 * the fragment's view models and option lists, so those must be set up first.
 */
package orderstatus2

import androidx.lifecycle.Observer
import com.velrevo.R
import com.velrevo.presentation.models.PaymentMethod
import com.velrevo.presentation.models.orderStatus.OrderStatusList
import app.dialogs3.ServersErrorsFragment
import app.ui.util.getPaymentMethodName
import views.hide
import views.show
import orderdetails.OrderDetailsState
import cart.adapter.PriceTextBinder
import app.json.DateHelper
import app.json.PriceFormatter
import app.json.PumFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class OrderStatusObserver<T>(private val fragment: OrderDetailFragment) :
    Observer<T> {

    override fun onChanged(o: T?) {
        when (val state = o as OrderDetailsState?) {
            is OrderDetailsState.Loading -> {
            }

            is OrderDetailsState.OrderDetailsLoadedState -> {
                // set order details content
                val orderDetail = state.orderDetails
                val uiDispatchState =
                    fragment.orderStatusViewModel.orderStatus
                // Without a tracking status, the products section is not rebound, but the rest of
                // the screen still is.
                if (uiDispatchState != null) {
                    fragment.binding.productsOrderStatus.bindOrderStatus(
                        orderDetail,
                        uiDispatchState.orderStatus.status,
                        fragment.pendingRefresh,
                        fragment.orderEventTracker,
                        uiDispatchState.initialTotal.toDouble(),
                        uiDispatchState.newTotal.toDouble(),
                        uiDispatchState.charge,
                        fragment,
                        fragment.orderDetailViewModel.isHelpCenterAvailable()
                    )
                }
                // Changing the products is the screen's edit-order action.
                fragment.binding.productsOrderStatus.updateOrderProductsAction =
                    { (fragment.activity as? StatusFragment.OrderTrackingListener)?.onStatusAction() }
                fragment.binding.productsOrderStatus.goToHelpCenterAction =
                    GoToHelpCenterFunction(fragment)
                // A card with a non-empty franchise shows "franchise lastFour", e.g. franchise X
                // and lastFour 1234 give "X 1234". Otherwise the raw payment method is shown, or
                // an empty string.
                var paymentMethodString = orderDetail.paymentMethod ?: String()
                val creditCardInfo = orderDetail.creditCardInfo
                if (creditCardInfo != null) {
                    val creditCardFranchise = creditCardInfo.creditCardFranchise
                    if (creditCardFranchise != null && creditCardFranchise.isNotEmpty()) {
                        paymentMethodString = "${creditCardInfo.creditCardFranchise} ${creditCardInfo.lastFour}"
                    }
                }
                // This reads the view model's copy of the details, not this state. Card info is
                // attached only when both the franchise and lastFour are non-null; return@let null
                // drops a card without lastFour.
                fragment.selectedPaymentMethod =
                    PaymentMethod(
                        fragment.orderDetailViewModel.orderDetails?.paymentMethod.orEmpty(),
                        fragment.orderDetailViewModel.orderDetails?.let { order ->
                            order.creditCardInfo?.let { card ->
                                card.creditCardFranchise?.let {
                                    PaymentMethod.CreditCardInfo(
                                        it,
                                        card.lastFour ?: return@let null
                                    )
                                }
                            }
                        }
                    )
                // The second secondary option follows the remote-config repository's active flag.
                fragment.secondaryOptions[1].visible =
                    fragment.orderDetailViewModel.firebaseConfigUseCase.firebaseRemoteConfigRepository.active
                val context = fragment.requireContext()
                // A management date, when present, takes priority and is shown with month, day,
                // year and 12-hour time.
                fragment.mainOptions[0].subtitle = PumFormatter.format(
                    if (orderDetail.managementDateUtc != null) {
                        DateHelper.formatDate(
                            orderDetail.managementDateUtc,
                            "MMM d yyyy, h:mm a"
                        )
                    } else {
                        // Otherwise, both the delivery date and today are cut to a yyyy-MM-dd
                        // string and parsed back, so the day difference ignores the time of day.
                        val deliveryCalendar = GregorianCalendar(TimeZone.getDefault())
                        with(DateHelper) { deliveryCalendar.setTimeFromString(orderDetail.deliveryDateUtc) }
                        val deliveryFormat = SimpleDateFormat("yyyy-MM-dd", DateHelper.getAppLocale())
                        deliveryFormat.calendar = deliveryCalendar
                        deliveryFormat.timeZone = TimeZone.getDefault()
                        val deliveryDay = deliveryFormat.format(deliveryCalendar.time)
                        val dayFormat = SimpleDateFormat("yyyy-MM-dd", DateHelper.getAppLocale())
                        val today = dayFormat.parse(dayFormat.format(Date()))!!.time
                        val deliveryTime = dayFormat.parse(deliveryDay)!!.time
                        // Math.abs makes the count direction-free. The same day gives 0 (today),
                        // one day apart gives 86,400,000 ms, which toDays turns into 1 (tomorrow),
                        // and larger gaps show the full weekday name.
                        val differenceDays =
                            TimeUnit.MILLISECONDS.toDays(Math.abs(today - deliveryTime))
                        val day = when (differenceDays) {
                            0L -> context.getString(R.string.general_today)
                            1L -> context.getString(R.string.general_tomorrow)
                            else -> DateHelper.formatDate(
                                orderDetail.deliveryDateUtc,
                                "EEEE"
                            )
                        }
                        context.getString(
                            R.string.general_date_today_order,
                            day,
                            orderDetail.deliveryTime
                        )
                    }
                )
                fragment.mainOptions[1].subtitle = orderDetail.userAddress.toString()
                fragment.mainOptions[2].subtitle = paymentMethodString.getPaymentMethodName(
                    fragment.resources,
                    paymentMethodString,
                    fragment.orderDetailViewModel.configUseCase.getConfigKey()
                )
                // The adapter is refreshed again after visibility changes below.
                fragment.mainOptionsAdapter.setOptions(fragment.mainOptions)
                // update products
                fragment.binding.productsOrderStatus.renderProducts()
                // set amounts
                fragment.binding.paymentSummary.run {
                    binding.txvSubTotal.text =
                        orderDetail.subtotal?.toDouble()?.let { PriceFormatter.format(it) }
                    binding.txvTotal.text =
                        orderDetail.totalAmount?.toDouble()?.let { PriceFormatter.format(it) }
                    // A missing delivery amount is shown as a price of 0.0.
                    PriceTextBinder.setPriceText(binding.txvHomeValue, "txvHomeValue", orderDetail.deliveryAmount?.toDouble() ?: 0.0)
                    // Only a discount of exactly 0.0 hides both discount views; any other value
                    // shows them with the formatted amount.
                    if (orderDetail.discountAmount == 0.0) {
                        binding.txvTitleDiscountValue.hide()
                        binding.txvDiscountValue.hide()
                    } else {
                        binding.txvTitleDiscountValue.show()
                        binding.txvDiscountValue.show()
                        binding.txvDiscountValue.text = context.getString(
                            R.string.general_discount_text_value,
                            orderDetail.discountAmount?.toDouble()
                                ?.let { PriceFormatter.format(it) }
                        )
                    }
                }
                // The fourth main option is hidden only for cancelled orders, and the first
                // secondary option for cancelled or delivered ones. With no status, both stay
                // visible.
                fragment.mainOptions[3].visible =
                    fragment.orderStatusViewModel.orderStatus?.orderStatus != OrderStatusList.CANCELED
                fragment.secondaryOptions[0].visible =
                    fragment.orderStatusViewModel.orderStatus?.orderStatus !== OrderStatusList.CANCELED &&
                        fragment.orderStatusViewModel.orderStatus?.orderStatus !== OrderStatusList.DELIVERED
                fragment.mainOptionsAdapter.setOptions(fragment.mainOptions)
                fragment.otherOptionsAdapter.setOptions(fragment.secondaryOptions)

                // Driver details are bound whenever a status exists. The driver group is visible
                // only while orderIsDispatchedOnTheWay returns true.
                fragment.orderStatusViewModel.orderStatus?.let { driverInfo ->
                    fragment.binding.driverInfo.setDriver(
                        driverInfo,
                        fragment.orderDetailViewModel.orderDetails?.id.toString()
                    )

                    if (fragment.orderStatusViewModel.orderStatus?.orderIsDispatchedOnTheWay() == true) {
                        fragment.binding.groupDriverInfo.show()
                    } else {
                        fragment.binding.groupDriverInfo.hide()
                    }
                }
            }
            else -> {
                // Every non-loading state, including null, adds a new server-error fragment into
                // cdlForSnackBar under the tag GeneralErrorDialog, once per emission.
                fragment.childFragmentManager.beginTransaction()
                    .add(R.id.cdlForSnackBar, ServersErrorsFragment(), "GeneralErrorDialog")
                    .commit()
            }
        }
    }
}
