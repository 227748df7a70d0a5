/*
 * Turns each CartResult2 sent to the ConfirmOrderActivity into screen updates and follow-up calls
 * on that activity. The observer keeps no state of its own. It reads and writes activity fields
 * such as hasPaymentMethodPrize and deliveryTimeRetries, looks up its views by id on every
 * emission, and calls the activity's view models to reload data. Most branches first hide the
 * loading indicator, then render totals, show a message, refresh the totals, open a dialog or
 * finish the activity.
 */
package app.checkout.callbacks

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.state.CartResult2
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R
import com.velrevo.domain.models.jalvoDex.CampaignType
import com.velrevo.domain.models.jalvoDex.PrizeType
import com.velrevo.domain.models.jalvoDex.toPrizeType
import com.velrevo.presentation.views.activities.checkout.ConfirmOrderActivity
import com.velrevo.presentation.views.components.PrizeObtainedComponent
import com.velrevo.presentation.views.components.SavingsInformationComponent
import dialogs.CancelConfirmDialog
import app.ui.widgets.showAlertMessage
import app.util2.TextViewUtils
import loading.LoadingHelper
import messages.showMessage
import app.json.PriceFormatter
import cart.adapter.PriceTextBinder
import views.ViewVisibility

/**
 * Generic only to fit Observer<T>: each value is cast to CartResult2 at runtime, so a LiveData of
 * any other type throws ClassCastException here.
 */
class CartTotalsObserver<T>(val activity: ConfirmOrderActivity) : Observer<T> {

    override fun onChanged(value: T) {
        when (val result = value as CartResult2?) {
            is CartResult2.Success -> {
                val cartTotals = result.cartTotals
                LoadingHelper.hideLoading(activity)
                val campaignPrizeData = cartTotals.campaignPrizeData
                // The prize flag is true only when the campaign type is the payment-method type
                // and the prize type is the order-amount type; a payment-method campaign with any
                // other prize type leaves it false. The savings component gets the cart discount
                // only when prize data exists, and 0.0 otherwise.
                if (campaignPrizeData != null) {
                    activity.hasPaymentMethodPrize =
                        campaignPrizeData.campaignType == CampaignType.PAYMENT_METHOD.type &&
                            campaignPrizeData.prizeType == PrizeType.ORDER_AMOUNT.type
                    activity.findViewById<SavingsInformationComponent>(R.id.cnlContainerSaving)!!
                        .setBinesDiscount(cartTotals.discount)
                } else {
                    activity.hasPaymentMethodPrize = false
                    activity.findViewById<SavingsInformationComponent>(R.id.cnlContainerSaving)!!
                        .setBinesDiscount(0.0)
                }
                // This reads the same campaign prize data a second time. The prize card is shown
                // and filled when that data is present and hidden when it is null, so data from an
                // earlier emission is not left on screen.
                val obtainedPrizeData = cartTotals.campaignPrizeData
                if (obtainedPrizeData != null) {
                    ViewVisibility.show(
                        activity.findViewById<PrizeObtainedComponent>(R.id.cvPrizeObtainedComponent)!!
                    )
                    activity.findViewById<PrizeObtainedComponent>(R.id.cvPrizeObtainedComponent)!!
                        .setData(obtainedPrizeData)
                } else {
                    ViewVisibility.hide(
                        activity.findViewById<PrizeObtainedComponent>(R.id.cvPrizeObtainedComponent)!!
                    )
                }
                // The finish button is enabled again on each successful totals result.
                activity.findViewById<AppCompatButton>(R.id.btnFinishPurchase)!!.isEnabled = true
                activity.findViewById<AppCompatTextView>(R.id.txvSubtotalValue)!!.text =
                    PriceFormatter.format(cartTotals.subTotal)
                activity.findViewById<AppCompatTextView>(R.id.txvTotalValue)!!.text =
                    PriceFormatter.format(cartTotals.total)
                with(TextViewUtils) {
                    activity.findViewById<MaterialTextView>(R.id.txvHomeCostValue)!!
                        .setDeliveryCost(cartTotals.deliveryAmount)
                }
                // The discount row is hidden only when the discount is exactly 0.0. Any other
                // value, negative included, shows the row and is written through PriceTextBinder.
                val discount = cartTotals.discount
                if (discount == 0.0) {
                    ViewVisibility.hide(
                        activity.findViewById<ConstraintLayout>(R.id.cnlContainerDiscount)!!
                    )
                } else {
                    ViewVisibility.show(
                        activity.findViewById<ConstraintLayout>(R.id.cnlContainerDiscount)!!
                    )
                    PriceTextBinder.setPriceText(
                        activity.findViewById<AppCompatTextView>(R.id.txvDiscountValue)!!,
                        "txvDiscountValue",
                        discount
                    )
                }
                // The comparison is strict: with a minimum of 50.0, a subtotal of 49.99 shows the
                // warning and 50.0 does not. The totals above are rendered in either case.
                if (cartTotals.subTotal < activity.storeConfig.minimumOrderAmount) {
                    activity.showAlertMessage(
                        messageRes = R.string.warning_minimum_order_amount,
                        callback = MinimumOrderAmountCallback(activity)
                    )
                }
                // The pending prize flag is cleared only after the totals have been drawn.
                activity.prizesViewModel.prizeState.isPending = false
            }

            is CartResult2.SuccessDeleteProducts -> {
                LoadingHelper.hideLoading(activity)
                // Product ids are converted to Int and copied into an ArrayList before they go to
                // the bottom sheet.
                activity.showProductsBottomSheet(
                    ArrayList(result.products.map { it.toInt() }),
                    result.description
                )
                activity.prizesViewModel.prizeState.isPending = false
            }

            is CartResult2.SuccessUpdateProducts -> {
                LoadingHelper.hideLoading(activity)
                activity.findViewById<AppCompatButton>(R.id.btnFinishPurchase)!!.isEnabled = true
                activity.showMessage(result.description)
                // The totals are requested again with false, after the button has been enabled
                // again and the message shown.
                activity.refreshCartTotals(false)
            }

            is CartResult2.DeliveryTimeChanged -> {
                LoadingHelper.hideLoading(activity)
                val message = result.message
                // Reloads the delivery times up to three times before telling the user
                val retries = activity.deliveryTimeRetries
                // The counter lives on the activity, so it lasts across emissions. At 2 this
                // emission raises it to 3 and reloads. The next one finds 3, resets the counter to
                // 0 and shows the dialog, so counting starts over for later changes.
                if (retries < 3) {
                    activity.deliveryTimeRetries = retries + 1
                    activity.deliveryTimesViewModel.loadDeliveryTimes(true)
                } else {
                    activity.deliveryTimeRetries = 0
                    activity.showDeliveryTimeChangedDialog(message)
                }
            }

            is CartResult2.ErrorMessage -> {
                // Both error variants show their message and then close the screen.
                LoadingHelper.hideLoading(activity)
                activity.showMessage(result.message)
                activity.finish()
            }

            is CartResult2.ErrorResource -> {
                LoadingHelper.hideLoading(activity)
                activity.showMessage(activity.getString(result.resource))
                activity.finish()
            }

            is CartResult2.Idle -> {
                LoadingHelper.hideLoading(activity)
                activity.showFragmentDialog()
            }

            is CartResult2.InvalidCoupon -> activity.showErrorAndRefresh(result.message)
            is CartResult2.InvalidUseCredits -> activity.showErrorAndRefresh(result.message)
            is CartResult2.InvalidUserReferred -> activity.showErrorAndRefresh(result.message)
            is CartResult2.LosePrize -> {
                LoadingHelper.hideLoading(activity)
                // When the prize is lost by changing payment method, a confirm dialog shows the
                // brand and the converted prize type, with separate confirm and cancel callbacks.
                // Otherwise the totals are refreshed with true, unlike the false used after a
                // product update.
                if (result.isChangePaymentMethod) {
                    val dialog = CancelConfirmDialog()
                    dialog.showDialog(
                        activity.supportFragmentManager,
                        result.campaignPrizeData.brand,
                        result.campaignPrizeData.prizeType.toPrizeType(),
                        LosePrizeConfirmCallback(activity),
                        LosePrizeCancelCallback(activity)
                    )
                } else {
                    activity.refreshCartTotals(true)
                }
            }

            // A null value changes nothing.
            null -> {}
        }
    }
}
