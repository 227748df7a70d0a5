/*
 * Renders the order-tracking screen of a StatusFragment whenever an observed state arrives, acting
 * only on OrderDetailsState.OrderDetailsLoadedState. Each pass runs five steps in fixed order: it
 * stores the tracking status in OrderStatusCodes and decides whether to load a pending score,
 * writes the delivery-date text, picks the action button, sets the animation, title and
 * description for the current status, and finally pushes the status into cvStatus. Order matters
 * because later steps overwrite views that earlier ones set. Status texts are chosen by
 * DeliveryTypeResolver.ordinal applied to OrderStatusCodes.resolveStatusCode(), and that is only
 * called after the status has been stored.
 */
package orderstatus2

import androidx.lifecycle.Observer
import com.velrevo.R
import com.velrevo.presentation.models.orderStatus.OrderStatusList.ENLISTED as ORDER_STATUS_ENLISTED
import com.velrevo.presentation.models.orderStatus.OrderStatusList.CANCELED as ORDER_STATUS_CANCELED
import com.velrevo.presentation.models.orderStatus.OrderStatusList.PROGRESS as ORDER_STATUS_IN_PROGRESS
import com.velrevo.presentation.models.orderStatus.OrderStatusList.VALIDATION as ORDER_STATUS_VALIDATION
import com.velrevo.presentation.models.orderStatus.OrderStatusList.INITIATED as ORDER_STATUS_INITIATED
import com.velrevo.presentation.models.orderStatus.OrderStatusList.ROUTED as ORDER_STATUS_PENDING
import com.velrevo.presentation.models.orderStatus.OrderStatusList.DISPATCHED as ORDER_STATUS_DISPATCHED
import com.velrevo.presentation.models.orderStatus.OrderStatusList.DELIVERED as ORDER_STATUS_FINALIZED
import orderdetails.OrderDetailsState
import java.util.Locale
import app.ui.helpers.supportedCountryCode
import app.json.DateHelper
import views.hide
import views.show

/**
 * Generic over T so it can observe any LiveData type; the runtime type test on each value, not T,
 * decides whether anything happens, and the held fragment supplies every view model and view used.
 */
class OrderStatusObserver2<T>(val fragment: StatusFragment) : Observer<T> {
    
    override fun onChanged(state: T) {
        
        // Every other state, null included, makes the call a no-op and leaves the screen as the
        // previous pass drew it.
        if (state is OrderDetailsState.OrderDetailsLoadedState) {
            
            // With the fragment as receiver, the view models, binding, getString and
            // requireContext all resolve against it; requireContext throws if the fragment is not
            // attached when a value arrives.
            fragment.apply {
                
                // Guardar el estado de la orden del tracking y mostrar/ocultar la calificación pendiente
                trackingViewModel.orderStatus?.let { statusWrapper ->
                    
                    OrderStatusCodes.currentOrderStatus = statusWrapper
                    
                    // The wrapper has just been stored in OrderStatusCodes, ahead of every
                    // resolveStatusCode() call later in this pass. Only a pendingScore of exactly
                    // 1 requests the score, sending the order id as Int and the device country
                    // lowercased with the root locale, so "MX" becomes "mx" whatever the user's
                    // language; that path leaves clScoreOrder's visibility unchanged. Any other
                    // pendingScore, or a null orderDetails, hides clScoreOrder.
                    if (statusWrapper.pendingScore == 1) {
                        orderViewModel.orderDetails?.let { info ->
                            deliveryViewModel.loadOrderScore(
                                info.id.toInt(),
                                supportedCountryCode(Locale.getDefault().country.lowercase(Locale.ROOT))
                            )
                        } ?: run {
                            binding.clScoreOrder.hide()
                        }
                    } else {
                        binding.clScoreOrder.hide()
                    }
                    
                }
                
                // Mostrar fecha de entrega de la orden
                orderViewModel.orderDetails?.let { orderDetails ->
                    
                    if (orderDetails.deliveryTime != null) {
                        // If deliveryTime is null this whole step is skipped and txvDeliveryDate
                        // keeps its earlier text; the day label comes from deliveryDateUtc with
                        // the pattern "EEE d".
                        val deliveryTime = DateHelper.formatDate(orderDetails.deliveryDateUtc, "EEE d")
                        // Splitting on " - " turns a range such as "9:00 - 11:00" into ["9:00",
                        // "11:00"], giving from "9:00" and to "11:00". A value without that
                        // separator yields one element, so first and last are the same string and
                        // neither throws; parts between the first and last are ignored.
                        var headers = orderDetails.deliveryTime.split(" - ")
                        val from = headers.first()
                        val to = headers.last()
                        
                        // With fewer than two parts the express string receives the untouched
                        // deliveryTime; otherwise the scheduled string receives the day label plus
                        // the from and to bounds.
                        binding.txvDeliveryDate.text = if (headers.isNullOrEmpty() || headers.size < 2) {
                            requireContext().getString(
                                R.string.order_status_wrapper_delivery_date_express,
                                deliveryTime,
                                orderDetails.deliveryTime
                            )
                        } else {
                            requireContext().getString(
                                R.string.order_status_wrapper_delivery_date,
                                deliveryTime, from, to
                            )
                        }
                    }
                }
                
                // Mostrar/ocultar boton de accion
                binding.apply {
                    // This choice is provisional for dispatched orders: the dispatched branch
                    // further down shows or hides btnActionStatus again, and its result wins.
                    trackingViewModel.orderStatus?.let { statusWrapper ->
                        
                        when (statusWrapper.orderStatus) {
                            ORDER_STATUS_ENLISTED -> btnActionStatus.hide()
                            // Both canceled and in-progress orders offer repeating the order.
                            ORDER_STATUS_CANCELED, ORDER_STATUS_IN_PROGRESS -> {
                                btnActionStatus.show()
                                btnActionStatus.text = getString(R.string.order_status_btn_repeat_order)
                            }
                            else -> {
                                // Every other status, dispatched included, shows the add/remove
                                // button only when some menu option has id "8" and
                                // disabledForEmail exactly false; a null disabledForEmail does not
                                // match, and with no match the button is hidden.
                                val hasP2pEnabled = userViewModel.menuOptions.find {
                                    it.id == "8" && it.disabledForEmail == false
                                }
                                
                                if (hasP2pEnabled != null) {
                                    btnActionStatus.show()
                                    btnActionStatus.text = getString(R.string.order_status_btn_add_remove_products)
                                } else {
                                    btnActionStatus.hide()
                                }
                            }
                        }
                        
                    }
                }
                
                // Mostrar/ocultar view de vista de tracking
                trackingViewModel.orderStatus?.let { statusWrapper ->
                    
                    when (statusWrapper.orderStatus) {
                        // This branch sets the animation file before calling resetStatusView, the
                        // same order used by the initiated, in-progress, enlisted and canceled
                        // branches.
                        ORDER_STATUS_VALIDATION -> {
                            
                            binding.apply {
                                lavStatus.setAnimation("anim_validation_status.json")
                                resetStatusView()
                                
                                // Textos según el ordinal del tipo de entrega
                                when (DeliveryTypeResolver.ordinal(OrderStatusCodes.resolveStatusCode())) {
                                    0 -> setTitleAndDescription(
                                        getString(R.string.order_status_title_status_validation_scheduled_delivery),
                                        getString(R.string.order_status_message_status_validation)
                                    )
                                    // Ordinals 1, 3 and 7 show the express validation title with
                                    // no description.
                                    1, 3, 7 -> setTitleAndDescription(
                                        getString(R.string.order_status_title_status_validation_express),
                                        null
                                    )
                                    // Ordinals 2, 6, 8 and 10 show the scheduled initiated title
                                    // with no description.
                                    2, 6, 8, 10 -> setTitleAndDescription(
                                        getString(R.string.order_status_title_status_initiated_scheduled_delivery),
                                        null
                                    )
                                    4 -> setTitleAndDescription(
                                        getString(R.string.order_status_title_status_initiated_scheduled_delivery),
                                        getString(R.string.order_status_message_status_initiated_upon_delivery)
                                    )
                                    // Ordinal 5 bypasses setTitleAndDescription: the title is set
                                    // directly and the description goes through
                                    // setTextFromResource followed by setStyleForText, the same
                                    // pairing used for ordinal 5 in the initiated branch.
                                    5 -> {
                                        txvTitleStatus.text = getString(R.string.order_status_title_status_validation_express)
                                        txvDescriptionStatus.setTextFromResource("txvDescriptionStatus", fragment, R.string.order_status_message_status_initiated_fast)
                                        txvDescriptionStatus.setStyleForText()
                                    }
                                    9 -> setTitleAndDescription(
                                        getString(R.string.order_status_title_status_validation_express),
                                        getString(R.string.order_status_message_status_initiated_other)
                                    )
                                }
                                
                            }
                            
                        }
                        // Initiated and routed orders share this branch, which makes the
                        // description visible before choosing texts. Unlike validation it has an
                        // else, so 1, 3, 7, 10 and any unlisted value get the express validation
                        // title with no description; ordinal 10, for example, shows the scheduled
                        // title during validation but the express title here.
                        ORDER_STATUS_INITIATED, ORDER_STATUS_PENDING -> {
                            
                            binding.apply {
                                lavStatus.setAnimation("anim_verification.json")
                                resetStatusView()
                                
                                txvDescriptionStatus.show()
                                
                                when (DeliveryTypeResolver.ordinal(OrderStatusCodes.resolveStatusCode())) {
                                    0 -> setTitleAndDescription(
                                        getString(R.string.order_status_title_status_initiated_scheduled_delivery),
                                        getString(R.string.order_status_message_status_initiated)
                                    )
                                    4 -> setTitleAndDescription(
                                        getString(R.string.order_status_title_status_initiated_scheduled_delivery),
                                        getString(R.string.order_status_message_status_initiated_upon_delivery)
                                    )
                                    2, 6, 8 -> setTitleAndDescription(
                                        getString(R.string.order_status_title_status_initiated_scheduled_delivery),
                                        null
                                    )
                                    5 -> {
                                        txvTitleStatus.text = getString(R.string.order_status_title_status_validation_express)
                                        txvDescriptionStatus.setTextFromResource("txvDescriptionStatus", fragment, R.string.order_status_message_status_initiated_fast)
                                        txvDescriptionStatus.setStyleForText()
                                    }
                                    9 -> setTitleAndDescription(
                                        getString(R.string.order_status_title_status_validation_express),
                                        getString(R.string.order_status_message_status_initiated_other)
                                    )
                                    else -> setTitleAndDescription(
                                        getString(R.string.order_status_title_status_validation_express),
                                        null
                                    )
                                }
                                
                            }
                        }
                        ORDER_STATUS_IN_PROGRESS -> {
                            binding.apply {
                                
                                lavStatus.setAnimation("anim_in_progress.json")
                                resetStatusView()
                                
                                // The title embeds the picker name from the tracking status; a
                                // null pickerName is passed through as a null format argument.
                                txvTitleStatus.text = getString(
                                    R.string.order_status_title_status_in_progress_scheduled_delivery,
                                    trackingViewModel.orderStatus?.pickerName
                                )
                                
                                // Ordinals 0, 1 and 2 use styled resource text, 4, 8, 9 and 5
                                // plain payment-on-delivery messages, and every other value, such
                                // as 3, 6, 7 or 10, hides the description.
                                when (DeliveryTypeResolver.ordinal(OrderStatusCodes.resolveStatusCode())) {
                                    0, 1 -> {
                                        txvDescriptionStatus.setTextFromResource("txvDescriptionStatus", fragment, R.string.order_status_message_status_in_progress)
                                        txvDescriptionStatus.setStyleForText()
                                    }
                                    2 -> {
                                        txvDescriptionStatus.setTextFromResource("txvDescriptionStatus", fragment, R.string.order_status_message_status_initiated_fast)
                                        txvDescriptionStatus.setStyleForText()
                                    }
                                    4, 8, 9 -> {
                                        txvDescriptionStatus.text = getString(R.string.order_status_message_status_in_progress_payment_on_delivery_schedule)
                                    }
                                    5 -> {
                                        txvDescriptionStatus.text = getString(R.string.order_status_message_status_in_progress_payment_on_delivery)
                                    }
                                    else -> txvDescriptionStatus.hide()
                                }
                                
                            }
                        }
                        ORDER_STATUS_ENLISTED -> {
                            binding.apply {
                                
                                lavStatus.setAnimation("anim_enlisted.json")
                                resetStatusView()
                                txvTitleStatus.text = getString(R.string.order_status_title_status_enlisted)
                                
                                // Only ordinal 5 and ordinals 6 to 9 get an enlisted description,
                                // the latter with the picker name; any other value hides it.
                                when (DeliveryTypeResolver.ordinal(OrderStatusCodes.resolveStatusCode())) {
                                    5 -> {
                                        txvDescriptionStatus.text = getString(R.string.order_status_message_status_enlisted)
                                    }
                                    6, 7, 8, 9 -> {
                                        txvDescriptionStatus.text = getString(
                                            R.string.order_status_message_status_enlisted_express,
                                            trackingViewModel.orderStatus?.pickerName
                                        )
                                        
                                    }
                                    else -> txvDescriptionStatus.hide()
                                }
                                
                            }
                        }
                        ORDER_STATUS_DISPATCHED -> {
                            
                            binding.apply {
                                
                                // Dispatched sets no animation up front; the file is picked below
                                // once onTheWay has been checked.
                                txvTitleStatus.text = getString(R.string.order_status_title_status_dispatched_with_map)
                                
                                // Ordinals 0, 1, 3 and 5 get the first dispatched message, 2 and 4
                                // the second, and any other value an empty string.
                                txvDescriptionStatus.text = when (DeliveryTypeResolver.ordinal(OrderStatusCodes.resolveStatusCode())) {
                                    0, 1, 3, 5 -> getString(R.string.order_status_message_status_dispatched_one)
                                    2, 4 -> getString(R.string.order_status_message_status_dispatched)
                                    else -> ""
                                }
                                
                                binding.apply {
                                    // A non-null onTheWay hides the animation and description and
                                    // shows the follow-order button, overriding the button choice
                                    // made earlier in this pass. Otherwise the description and
                                    // animation come back, the button is hidden, and delivery
                                    // equal to "FAST" selects the ultra-express animation before
                                    // resetStatusView runs.
                                    if (trackingViewModel.orderStatus?.onTheWay != null) {
                                        txvDescriptionStatus.hide()
                                        lavStatus.hide()
                                        btnActionStatus.show()
                                        btnActionStatus.text = getString(R.string.order_status_btn_follow_order)
                                    } else {
                                        txvDescriptionStatus.show()
                                        lavStatus.show()
                                        btnActionStatus.hide()
                                        if (trackingViewModel.orderStatus?.delivery == "FAST") {
                                            binding.lavStatus.setAnimation("anim_express_ultra.json")
                                        } else {
                                            binding.lavStatus.setAnimation("anim_dispatched.json")
                                        }
                                        resetStatusView()
                                    }
                                }
                                
                            }
                            
                        }
                        ORDER_STATUS_FINALIZED -> {
                            
                            binding.apply {
                                val ratingView = this
                                // The delivered status hides the animation, the delivery-date
                                // container and the cancellation panel and never calls
                                // resetStatusView; ratingView is just another name for the
                                // binding.
                                val deliveryDate = orderViewModel.orderDetails?.managementDateUtc
                                
                                ratingView.lavStatus.hide()
                                ratingView.llDeliveryDateContainer.hide()
                                ratingView.clInfoCancel.hide()
                                
                                ratingView.txvTitleStatus.text = getString(R.string.order_status_title_status_delivery)
                                ratingView.txvDescriptionStatus.hide()
                                
                                // The finish label appears only when managementDateUtc exists,
                                // formatted with "MMM d yyyy, h:mm a"; otherwise it is hidden.
                                if (deliveryDate != null) {
                                    ratingView.txvDeliveryDateFinish.show()
                                    ratingView.txvDeliveryDateFinish.text = DateHelper.formatDate(deliveryDate, "MMM d yyyy, h:mm a")
                                } else {
                                    ratingView.txvDeliveryDateFinish.hide()
                                }
                                
                            }
                            
                        }
                        ORDER_STATUS_CANCELED -> {
                            
                            binding.apply {
                                
                                lavStatus.setAnimation("anim_canceled.json")
                                resetStatusView()
                                
                                txvTitleStatus.text = getString(R.string.order_status_title_status_cancelled)
                                txvDescriptionStatus.hide()
                                
                                // cvStatus is hidden here, yet the last step of this pass still
                                // calls updateStatus on it.
                                cvStatus.hide()
                                llDeliveryDateContainer.hide()
                                
                                clInfoCancel.show()
                                
                                // A null statuses(), reason or type collapses to "", and that or
                                // any unrecognised type leaves txvCancellationReason empty.
                                val cancellationReason = trackingViewModel.statuses()?.cancellationReason?.type ?: ""
                                val context = requireContext()
                                txvCancellationReason.text = when (cancellationReason) {
                                    "REASON_NOT_CONTACT_USER" -> context.getString(R.string.order_status_reason_not_contact_user)
                                    "REASON_TERMS_CONDITIONS" -> context.getString(R.string.order_status_reason_term_conditions)
                                    "REASON_USER_REQUEST" -> context.getString(R.string.order_status_reason_user_request)
                                    "REASON_FAIL_DELIVER" -> context.getString(R.string.order_status_reason_fail_deliver)
                                    "REASON_PAYMENT_FAILURE" -> context.getString(R.string.order_status_reason_payment_failure)
                                    "REASON_USER_NOT_FOUND" -> context.getString(R.string.order_status_reason_user_not_found)
                                    "REASON_INCOMPLETE_INFORMATION" -> context.getString(R.string.order_status_reason_incomplete_information)
                                    else -> ""
                                }
                                
                                // The help-center group follows isHelpCenterAvailable(), shown
                                // when true and hidden when false.
                                if (!orderViewModel.isHelpCenterAvailable()) binding.groupHelpCenter.hide() else binding.groupHelpCenter.show()
                                
                            }
                            
                        }
                        else -> {
                        }
                    }
                    
                }
                
                // Mostrar estado de la orden en la parrilla
                trackingViewModel.orderStatus?.let {
                    // Runs for every status, including those the when above ignores, passing the
                    // raw status, whether delivery equals "FAST", whether onTheWay is present, and
                    // orderIsArrived().
                    binding.cvStatus.updateStatus(
                        it.orderStatus.status, it.delivery == "FAST", it.onTheWay != null, it.orderIsArrived()
                    )
                }
                
            }
            
        }
        
    }
    
}
