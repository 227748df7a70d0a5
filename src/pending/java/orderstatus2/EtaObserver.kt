/*
 * Turns ETA states into the order detail's estimated-time block. A delivery-date state shows the
 * block and fills it from the order details view model's delivery date and time, but only if the
 * time text is still empty. An estimated-arrival state picks an image for the shift, then writes a
 * start–end window, a minute count or the plain delivery time, depending on the shift. Other
 * states leave the view unchanged.
 */
package orderstatus2

import androidx.lifecycle.Observer
import com.velrevo.R
import com.velrevo.domain.models.orderStatus.Shift
import app.json.DateHelper
import views.show
import tracking.EtaState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EtaObserver(
    private val fragment: OrderStatusMapFragment
) : Observer<EtaState> {

    override fun onChanged(value: EtaState?) {
        when (value) {
            is EtaState.DeliveryDate -> {
                fragment.binding.splOrderDetail.containerEstimatedTime.apply {
                    show()

                    // The time text is checked first, so text already written by an arrival
                    // estimate is not replaced by the plain delivery date.
                    if (fragment.binding.splOrderDetail.txvTimeEta.text.toString().isEmpty()) {
                        val orderDetails = fragment.getOrderDetailsViewModel().orderDetails
                        if (orderDetails != null) {
                            val deliveryDate =
                                DateHelper.instance.formatDate(orderDetails.deliveryDateUtc, "EEE, d")
                            fragment.binding.splOrderDetail.txvTitleEta.text =
                                fragment.getString(
                                    R.string.order_status_title_delivery_map,
                                    deliveryDate
                                )
                            fragment.binding.splOrderDetail.txvTimeEta.text =
                                orderDetails.deliveryTime.orEmpty()
                        }
                    }
                }
            }
            is EtaState.EstimatedArrival -> {
                val eta = value.estimate

                // set the UI information of estimated time arrival common between different delivery types
                fragment.binding.splOrderDetail.containerEstimatedTime.show()
                fragment.binding.splOrderDetail.txvTitleEta.text =
                    fragment.getString(R.string.order_status_title_delivery_estimated_date)

                // paint the image for the shift
                val prizeImageRes = when (eta.shift) {
                    Shift.AM.value -> {
                        R.drawable.ic_eta_day
                    }
                    Shift.PM.value -> {
                        // Both the reformatted end time and "18:00" are parsed with the same HH:mm
                        // format, so only the time of day is compared.
                        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
                        val endTime = sdf.parse(
                            DateHelper.instance.formatDate(
                                eta.end,
                                "HH:mm"
                            )
                        ) ?: Date()
                        val eveningTime = sdf.parse("18:00")
                        // An end of 17:30 picks the sunset image, while 18:00 exactly or later
                        // picks the night image.
                        if (endTime < eveningTime) {
                            R.drawable.ic_eta_sunset
                        } else {
                            R.drawable.ic_eta_night
                        }
                    }
                    Shift.ER.value -> {
                        // A missing minute count is treated as 0 and so picks the fast image. For
                        // example, 90 minutes is fast and 91 is midday.
                        if ((eta.minutes ?: 0) <= 90) {
                            R.drawable.ic_eta_fast
                        } else {
                            R.drawable.ic_eta_midday
                        }
                    }
                    else -> {
                        R.drawable.ic_eta_midday
                    }
                }

                fragment.binding.splOrderDetail.sponsorImage.setImageResource(prizeImageRes)

                // paint custom statement based on different ETA information
                when (eta.shift) {
                    // Scheduled shifts show a window formatted with "h:mm a", for example "9:00
                    // AM" to "1:00 PM". If either end is missing, the order's delivery time is
                    // shown instead. If order details are null, the text is left unchanged.
                    Shift.AM.value, Shift.PM.value -> {

                        fragment.getOrderDetailsViewModel().orderDetails?.let {
                            if (eta.start == null || eta.end == null) {
                                fragment.binding.splOrderDetail.txvTimeEta.text =
                                    it.deliveryTime
                            } else {
                                fragment.binding.splOrderDetail.txvTimeEta.text =
                                    fragment.getString(
                                        R.string.order_status_map_estimated_time_arrival_scheduled_message,
                                        DateHelper.instance.formatDate(eta.start, "h:mm a"),
                                        DateHelper.instance.formatDate(eta.end, "h:mm a")
                                    )
                            }
                        }
                    }
                    // These shifts show a minute count instead of a window. They fall back to the
                    // delivery time when minutes are null, and leave the text unchanged when order
                    // details are null.
                    Shift.EE.value,
                    Shift.ER.value,
                    Shift.EX.value,
                    Shift.MD.value ->
                        fragment.getOrderDetailsViewModel().orderDetails?.let {
                            if (eta.minutes == null) {
                                fragment.binding.splOrderDetail.txvTimeEta.text =
                                    it.deliveryTime
                            } else {
                                fragment.binding.splOrderDetail.txvTimeEta.text = fragment.getString(
                                    R.string.order_status_map_estimated_time_arrival_fast_message,
                                    eta.minutes
                                )
                            }
                        }
                    else -> {

                        // Unknown shifts show the delivery time, and the text ends up empty when
                        // order details are null.
                        fragment.binding.splOrderDetail.txvTimeEta.text =
                            fragment.getOrderDetailsViewModel().orderDetails?.deliveryTime
                    }
                }
            }
            else -> { }
        }
    }
}
