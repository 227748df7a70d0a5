/*
 * Drives the change-payment-method screen from EditPaymentMethodState. Loading shows the overlay.
 * On success, a prize dialog opens when the user has no campaigns and both a success prize and its
 * campaign are found; otherwise the updated-order animation plays. An invalid coupon opens an
 * error dialog, and a campaign error may ask the user to confirm cancelling. Any other state shows
 * the retry error layout and counts one more retry. Dialog buttons are wired to the small callback
 * classes that call updatePaymentMethod or finish.
 */
package app.payment4

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieAnimationView
import com.velrevo.R
import com.velrevo.domain.models.jalvoDex.toPrizeType
import com.velrevo.presentation.views.activities.changePaymentMethod.ChangePaymentMethodActivity
import app.helpcenter.state.EditPaymentMethodState
import errordialogs.ChangeErrorDialog
import bindings.DeliveryBinding
import loading.LoadingHelper
import bindings.LayoutUpdatedOrderBinding
import dialogs.CancelConfirmDialog
import dialogs.PrizeDialogFragment
import views.ViewVisibility

class UiStateObserver(private val activity: ChangePaymentMethodActivity) :
    Observer<EditPaymentMethodState> {
    override fun onChanged(value: EditPaymentMethodState) {
        when (value) {
            is EditPaymentMethodState.Loading -> LoadingHelper.showLoading(activity)

            is EditPaymentMethodState.EditPaymentMethodSuccess -> {
                LoadingHelper.hideLoading(activity)
                val binding = activity.binding

                // The prize lookup runs only when userCampaigns is empty; otherwise control goes
                // straight to the plain success animation below.
                if (activity.jalvoDexViewModel.userCampaigns.isEmpty()) {
                    // Get campaign info for success message
                    val successPrize = value.editPaymentMethodResponse.campaignPrizes?.find {
                        // Only the prize coded ID_CAMPAIGN_SUCCESS_PRIZE counts, and a null prize
                        // list leaves successPrize null.
                        it.code == "ID_CAMPAIGN_SUCCESS_PRIZE"
                    }

                    if (successPrize != null) {
                        val jalvoDexViewModel = activity.jalvoDexViewModel
                        // The campaign is matched by the prize id among the filtered campaigns
                        // narrowed to payment prizes; if nothing matches, the plain animation
                        // runs.
                        val campaign = jalvoDexViewModel.filterPaymentPrizes(
                            jalvoDexViewModel.filteredCampaigns
                        ).find { it.id == successPrize.id }

                        if (campaign != null) {
                            // Show success message with prize details
                            PrizeDialogFragment().showDialog(
                                activity.supportFragmentManager,
                                campaign.brand,
                                successPrize.campaignPrizeType,
                                ShowSuccessAnimationAction(successPrize, binding, activity, value)
                            )
                            // Returning skips the direct animation below, since
                            // ShowSuccessAnimationAction carries the same steps for the dialog.
                            return
                        }
                    }
                }

                // Fallback path, taken when user campaigns exist or no matching prize or campaign
                // was found.
                val updatedOrder = binding.layoutUpdatedOrder as LayoutUpdatedOrderBinding
                ViewVisibility.show(updatedOrder.cnlContainerSuccessUpdateOrder as ConstraintLayout)
                (updatedOrder.animationSuccessChange as LottieAnimationView).playAnimation()
            }

            is EditPaymentMethodState.InvalidCoupon -> {
                LoadingHelper.hideLoading(activity)

                // errorInfo may be null, in which case the dialog receives a null title and a null
                // message.
                val failPrize = value.errorInfo

                // The dialog gets two callbacks: one calls updatePaymentMethod(true) and the other
                // finishes the activity.
                ChangeErrorDialog().showDialog(
                    activity.supportFragmentManager,
                    failPrize?.title,
                    failPrize?.message,
                    ShowLoadingCallback(activity),
                    FinishActivityCallback(activity)
                )
            }

            is EditPaymentMethodState.ErrorCampaignInvalid -> {
                // Only the first user campaign is checked, comparing its id with the error data's
                // campaignId converted by toLong.
                if (activity.jalvoDexViewModel.userCampaigns.isNotEmpty()) {
                    val campaign = activity.jalvoDexViewModel.userCampaigns.first()

                    // If campaign IDs match, show confirmation dialog
                    if (campaign.id == value.data.campaignId.toLong()) {
                        // When the ids match, the dialog shows the campaign brand and its first
                        // prize's type; first() throws NoSuchElementException if the campaign has
                        // no prizes.
                        CancelConfirmDialog(R.string.help_center_edit_payment_method_btn_cancel_change).showDialog(
                            activity.supportFragmentManager,
                            campaign.brand,
                            campaign.prizes.first().prizeType.toPrizeType(),
                            ShowLoadingAction(activity),
                            FinishActivityAction(activity)
                        )
                        // Loading is hidden only in this branch; the two other branches call
                        // updatePaymentMethod without hiding it here.
                        LoadingHelper.hideLoading(activity)
                    } else {
                        // Otherwise update payment method
                        activity.updatePaymentMethod(isFromChangeMethod = true)
                    }
                } else {
                    // No campaigns, update payment method
                    activity.updatePaymentMethod(isFromChangeMethod = true)
                }
            }

            else -> {
                // Every other state shows the generic error layout with the retry message.
                LoadingHelper.hideLoading(activity)
                val binding = activity.binding
                val layoutError = binding.layoutError as DeliveryBinding
                ViewVisibility.show(layoutError.layoutErrorResponse as ConstraintLayout)
                (layoutError.txvMessageSomethingIsWong as AppCompatTextView).text =
                    activity.getString(R.string.error_change_method_retry)
                val paymentMethodsRetry = activity.checkoutViewModel
                // The retry count is stored in the checkout view model's stateUI under
                // NUMBER_OF_RETRIES as the current count plus one.
                paymentMethodsRetry.stateUI.set("NUMBER_OF_RETRIES", paymentMethodsRetry.getNumberOfRetries() + 1)

                // If getNumberOfRetries returns that stored count, the third failure (count 3)
                // relabels the retry button with the return text.
                if (activity.checkoutViewModel.getNumberOfRetries() >= 3) {
                    ((binding.layoutError as DeliveryBinding).btnRetry as AppCompatButton).text =
                        activity.getString(R.string.btn_return)
                }
            }
        }
    }
}
