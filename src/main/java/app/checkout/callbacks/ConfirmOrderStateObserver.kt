/*
 * Drives the confirm-order screen from checkout cart results by switching between the loading,
 * form and success containers. A Success records a purchase event, clears the cart and finishes
 * the other checkout screens through their static references. It then either requests a PSE
 * payment or plays the success animation. Each error result brings the form back and then shows a
 * message, a product sheet, an already-bought dialog, a dialog for the deleted-account warning or
 * a campaign sheet. Some branches also ask the activity to refresh the cart totals.
 */
package app.checkout.callbacks

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.alreadybought.dialog.AlreadyBoughtDialogFragment
import app.app.showLoadingMessage
import app.events.ProductEvents
import app.alravo.dialogs.CampaignNotCurrentSheetDialog
import app.state.CartResult
import messages.showMessage
import views.hide
import views.show
import com.airbnb.lottie.LottieAnimationView
import com.velrevo.R
import com.velrevo.presentation.views.activities.checkout.BillingActivity
import com.velrevo.presentation.views.activities.checkout.ConfirmOrderActivity
import com.velrevo.presentation.views.activities.checkout.CreditCardActivity
import com.velrevo.presentation.views.activities.checkout.DeliveryTimesActivity
import com.velrevo.presentation.views.activities.checkout.PaymentMethodPseActivity
import com.velrevo.presentation.views.activities.checkout.ShippingDataActivity
import com.velrevo.presentation.views.activities.paymentMethod.PaymentMethodActivity

/**
 * Renders each CartResult on the confirm-order screen. The loading container is hidden first, so
 * only Loading leaves it visible.
 */
class ConfirmOrderStateObserver(val activity: ConfirmOrderActivity) : Observer<CartResult> {
    override fun onChanged(state: CartResult) {
        (activity.findCachedViewById(R.id.cnlContainerLoadingCheckout) as ConstraintLayout).hide()
        // Every branch except Success and Loading shows the checkout form again, so the user can
        // correct the order and retry.
        when (state) {
            is CartResult.Loading -> {
                (activity.findCachedViewById(R.id.cnlContainerLoadingCheckout) as ConstraintLayout).show()
                (activity.findCachedViewById(R.id.cnlContainerCheckoutForm) as ConstraintLayout).hide()
            }
            is CartResult.Success -> {
                // The event arguments, including the cart product count, are read here, before
                // clearCart runs on the next statement, so they describe the cart that was just
                // bought.
                ProductEvents.instance.setProductPurchased(
                    ProductPurchasedPropertiesBuilder(
                        activity,
                        activity.prizesViewModel.prizeCount,
                        state.total,
                        activity.userPreferences.userId.toLong(),
                        activity.checkoutViewModel.cartProductCount
                    )
                )
                activity.checkoutViewModel.clearCart()
                // Close the checkout screens that are still open
                ShippingDataActivity.current?.finish()
                // Each screen is reached through a static reference on its class, and the safe
                // call skips any that is null, so finishing works whichever subset of these
                // screens is open.
                DeliveryTimesActivity.instance?.finish()
                PaymentMethodActivity.instance?.finish()
                PaymentMethodPseActivity.instance?.finish()
                CreditCardActivity.instance?.finish()
                BillingActivity.current?.finish()
                (activity.findCachedViewById(R.id.cnlContainerCheckoutForm) as ConstraintLayout).hide()
                // With PSE selected, the success container stays hidden and the loading message
                // stays up while the PSE payment is requested. Otherwise the success animation
                // plays. Its listeners are cleared before SuccessAnimationListener is added, so a
                // repeated Success does not leave two listeners attached.
                if (activity.isPseSelected) {
                    (activity.findCachedViewById(R.id.cnlContainerSuccessCheckout) as ConstraintLayout).hide()
                    activity.showLoadingMessage()
                    activity.checkoutViewModel.requestPsePayment()
                } else {
                    (activity.findCachedViewById(R.id.cnlContainerSuccessCheckout) as ConstraintLayout).show()
                    (activity.findCachedViewById(R.id.cvSuccessAnimation) as LottieAnimationView)
                        .removeAllAnimatorListeners()
                    (activity.findCachedViewById(R.id.cvSuccessAnimation) as LottieAnimationView)
                        .addAnimatorListener(SuccessAnimationListener(activity))
                    (activity.findCachedViewById(R.id.cvSuccessAnimation) as LottieAnimationView)
                        .playAnimation()
                }
            }
            is CartResult.ErrorResource -> {
                // This error carries a string resource id, which is resolved to text through the
                // activity.
                activity.showMessage(
                    activity.getString(state.resource)
                )
                (activity.findCachedViewById(R.id.cnlContainerCheckoutForm) as ConstraintLayout).show()
            }
            is CartResult.ErrorMessage -> {
                activity.showMessage(state.message)
                (activity.findCachedViewById(R.id.cnlContainerCheckoutForm) as ConstraintLayout).show()
            }
            is CartResult.ErrorProductsChange -> {
                (activity.findCachedViewById(R.id.cnlContainerCheckoutForm) as ConstraintLayout).show()
                activity.showMessage(state.description)
                // Totals are refreshed with false here, while the InvalidCampaign branch without a
                // campaign passes true.
                activity.refreshCartTotals(false)
            }
            is CartResult.ErrorProductsNotValid -> {
                (activity.findCachedViewById(R.id.cnlContainerCheckoutForm) as ConstraintLayout).show()
                // The products are copied into a new ArrayList and passed with the description to
                // the bottom sheet.
                activity.showProductsBottomSheet(
                    ArrayList(state.products),
                    state.description
                )
            }
            is CartResult.ErrorProductsAlreadyBought -> {
                (activity.findCachedViewById(R.id.cnlContainerCheckoutForm) as ConstraintLayout).show()
                // The dialog gets the product ids under products_id and the description under
                // title as its arguments. A ConfirmOrderAction built on this observer is its
                // dismiss callback.
                AlreadyBoughtDialogFragment().apply {
                    onDismissCallback = ConfirmOrderAction(this@ConfirmOrderStateObserver)
                    arguments = Bundle().apply {
                        // putIntegerArrayList accepts only an ArrayList of Int, so the product
                        // list is copied into one.
                        putIntegerArrayList(
                            "products_id", ArrayList(state.products)
                        )
                        putString("title", state.description)
                    }
                }.show(
                    activity.supportFragmentManager, "AlreadyBoughtDialogFragment"
                )
            }
            is CartResult.DeletedAccountWarning -> {
                (activity.findCachedViewById(R.id.cnlContainerCheckoutForm) as ConstraintLayout).show()
                // The warning keeps the form visible and shows a dialog over it instead of the loading
                // container.
                activity.showFragmentDialog()
            }
            is CartResult.InvalidCoupon -> {
                (activity.findCachedViewById(R.id.cnlContainerCheckoutForm) as ConstraintLayout).show()
                // An invalid coupon and an invalid referred user are handled the same way: the
                // form is shown, then the activity's showErrorAndRefresh gets the message.
                activity.showErrorAndRefresh(state.message)
            }
            is CartResult.InvalidUserReferred -> {
                (activity.findCachedViewById(R.id.cnlContainerCheckoutForm) as ConstraintLayout).show()
                activity.showErrorAndRefresh(state.message)
            }
            is CartResult.InvalidCampaign -> {
                (activity.findCachedViewById(R.id.cnlContainerCheckoutForm) as ConstraintLayout).show()
                val campaign = state.campaign
                // Without a campaign, the totals are simply refreshed. With one, savings are
                // checked for its id, and a sheet shows its brand and prize type with a
                // ShowConfirmOrderLoading built on this observer as its callback.
                if (campaign != null) {
                    activity.prizesViewModel.checkSavingsUpdate(campaign.idCampaign)
                    CampaignNotCurrentSheetDialog().showDialog(
                        activity.supportFragmentManager,
                        campaign.brand,
                        campaign.prizeType,
                        ShowConfirmOrderLoading(this)
                    )
                } else {
                    activity.refreshCartTotals(true)
                }
            }
        }
    }
}
