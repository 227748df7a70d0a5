/*
 * Observes payment results for the order detail screen and shows them on the payment state card. A
 * Success result is unpacked only when the order's store and the fragment's selected payment
 * method are both present. Its status then picks the colour, icon and texts, and decides whether
 * the change-payment link and the help-center chat group are visible. Whenever the store exists,
 * the card is shown afterwards and the products tooltip is switched off. A PaymentEmpty result
 * hides the card, and any other result, or null, is ignored.
 */
package orderstatus2

import androidx.lifecycle.Observer
import com.velrevo.R
import com.velrevo.presentation.models.orderStatus.PaymentStatus
import compat.ContextColors
import app.orderstate.PaymentResult as PaymentStateResult
import views.hide
import views.show

class PaymentStateObserver<T>(
    val fragment: OrderDetailFragment
) : Observer<T> {
    override fun onChanged(data: T) {
        // The cast to a nullable result lets null fall into the empty else branch. A value of any
        // other type makes the cast throw a ClassCastException.
        when (val result = data as PaymentStateResult?) {
            is PaymentStateResult.Success -> {
                val paymentState = result.response
                val orderDetails = fragment.orderDetailViewModel.orderDetails
                val selectedPaymentMethod = fragment.selectedPaymentMethod
                orderDetails?.store?.let { store ->
                    selectedPaymentMethod?.let { selectedPaymentMethod ->
                        val storeType = store.type
                        // These are read once before the views change: mainOptions[2] gates the
                        // change-payment link, and help-center availability later decides the chat
                        // group in the failed case.
                        val showButton = fragment.mainOptions[2].showButton
                        val isEditable = fragment.orderDetailViewModel.isHelpCenterAvailable()
                        // binding is asserted non-null, so this observer must only fire while the
                        // fragment's view binding exists.
                        fragment.binding!!.apply {
                            // Calls below without an explicit receiver resolve first against
                            // cvPaymentState, the innermost receiver.
                            with(cvPaymentState) {

                                // The status is compared with each enum's value field, so only
                                // success, failed and pending change the card. Any other status
                                // leaves the card's contents as they were.
                                if (paymentState.paymentStatus == PaymentStatus.SUCCESS.value) {
                                    show()

                                    binding.txvPaymentStatus.setTextColor(
                                        ContextColors.getColor(context, R.color.green500)
                                    )

                                    binding.imgStatus.setImageDrawable(
                                        context.getDrawable(R.drawable.ic_check_success_16x16)
                                    )

                                    // For every handled status, the title comes from the status
                                    // type, and the description comes from the status type and the
                                    // payment value.
                                    showPaymentError(
                                        PaymentMessages.getPaymentTitle(context, paymentState.paymentStatusType),
                                        PaymentMessages.getPaymentDescription(
                                            context,
                                            paymentState.paymentStatusType,
                                            paymentState.value
                                        )
                                    )

                                    // A successful payment offers neither the change-payment link
                                    // nor the chat group.
                                    binding.txvChangePayment.hide()
                                    binding.groupHelpCenterChat.hide()
                                    binding.groupHelpCenterChat.hide()
                                } else if (paymentState.paymentStatus == PaymentStatus.FAILED.value) {
                                    val id = selectedPaymentMethod.id
                                    show()
                                    binding.txvPaymentStatus.setTextColor(
                                        ContextColors.getColor(context, R.color.red600)
                                    )

                                    binding.imgStatus.setImageDrawable(
                                        context.getDrawable(R.drawable.ic_error_field_16x16)
                                    )
                                    showPaymentError(
                                        PaymentMessages.getPaymentTitle(context, paymentState.paymentStatusType),
                                        PaymentMessages.getPaymentDescription(
                                            context,
                                            paymentState.paymentStatusType,
                                            paymentState.value
                                        )
                                    )

                                    // Only a failed PSE debit payment offers switching the payment method
                                    if (storeType == "Velrevo" && id == "D\u00e9bito - PSE" && showButton) {
                                        binding.txvChangePayment.show()
                                        binding.groupHelpCenterChat.hide()
                                    } else {
                                        binding.txvChangePayment.hide()
                                        binding.groupHelpCenterChat.show()
                                    }
                                    // This runs after the branch above and overrides its
                                    // chat-group choice, so the group is visible exactly when the
                                    // help center is available. Example: a failed PSE debit
                                    // payment with the button shown and help available ends with
                                    // both the link and the chat group visible.
                                    if (!isEditable) binding.groupHelpCenterChat.hide() else binding.groupHelpCenterChat.show()
                                } else if (paymentState.paymentStatus == PaymentStatus.PENDING.value) {
                                    // A pending payment uses the blue info styling and, like a
                                    // successful one, hides both the link and the chat group.
                                    show()

                                    binding.txvPaymentStatus.setTextColor(
                                        ContextColors.getColor(context, R.color.blue700)

                                    )

                                    binding.imgStatus.setImageDrawable(
                                        context.getDrawable(R.drawable.ic_info_blue_16x16)
                                    )
                                    showPaymentError(
                                        PaymentMessages.getPaymentTitle(context, paymentState.paymentStatusType),
                                        PaymentMessages.getPaymentDescription(
                                            context,
                                            paymentState.paymentStatusType,
                                            paymentState.value
                                        )
                                    )
                                    binding.txvChangePayment.hide()
                                    binding.groupHelpCenterChat.hide()
                                    binding.groupHelpCenterChat.hide()
                                }
                            }
                        }
                    }
                    // This runs whenever the store exists, even with no selected payment method or
                    // an unmatched status. In those cases the card is shown with whatever it
                    // displayed before.
                    fragment.binding!!.apply {
                        cvPaymentState.show()
                        fragment.showProductsTooltip(false)
                    }
                }
            }
            is PaymentStateResult.PaymentEmpty -> {
                // Without a payment state the card is hidden and the products tooltip is switched off as well.
                fragment.binding!!.apply {
                    cvPaymentState.hide()
                    fragment.showProductsTooltip(false)
                }
            }
            else -> {}
        }
    }
}
