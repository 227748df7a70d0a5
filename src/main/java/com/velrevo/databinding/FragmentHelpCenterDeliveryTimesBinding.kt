/*
 * Binds a delivery-times screen that the caller has already inflated: the toolbar, the days and
 * hours lists, the change button, and two nested holders for the error block and the success
 * message. bind resolves every view at once and throws on any missing id.
 */
package com.velrevo.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R

/** View binding of fragment_help_center_delivery_times: the days and times lists, the change button, the error and success views. */
class FragmentHelpCenterDeliveryTimesBinding(
    val root: View,
    val tbDeliveryTimes: Toolbar,
    val rcvDays: RecyclerView,
    val rcvHours: RecyclerView,
    val btnChangeTime: AppCompatButton,
    val layoutErrorResponse: LayoutErrorResponseBinding,
    val cnlContainerSuccessUpdateOrder: SuccessUpdateOrderBinding
) {
    /** The included layout_error_response, its root and retry button. */
    class LayoutErrorResponseBinding(val layoutErrorResponse: View, val btnRetry: AppCompatButton)

    /** The message shown once the order's delivery time changed. */
    class SuccessUpdateOrderBinding(val cnlContainerSuccessUpdateOrder: View)

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentHelpCenterDeliveryTimesBinding {
            // The error block is looked up first so that btnRetry is searched only inside it. A
            // btnRetry elsewhere in the screen is never picked up.
            val error: View = view.findViewById(R.id.layoutErrorResponse)!!
            return FragmentHelpCenterDeliveryTimesBinding(
                view,
                view.findViewById(R.id.tbDeliveryTimes)!!,
                view.findViewById(R.id.rcvDays)!!,
                view.findViewById(R.id.rcvHours)!!,
                view.findViewById(R.id.btnChangeTime)!!,
                LayoutErrorResponseBinding(error, error.findViewById(R.id.btnRetry)!!),
                SuccessUpdateOrderBinding(view.findViewById(R.id.cnlContainerSuccessUpdateOrder)!!)
            )
        }
    }
}
