/*
 * Renders delivery day results for the delivery times screen and sends each error case to its own
 * UI response. On success the day list is replaced and a day is preselected; which rule is used
 * depends on whether the screen was opened from order confirmation. Product problems either open a
 * removal dialog that is given a refresh action or trigger a new delivery-times load. Every branch
 * except Loading and Empty hides the loader first.
 */
package app.checkout.callbacks

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.removeproducts.RemoveProductsDialog
import app.sheets.DeletedAccountWarningDialog
import app.state.DeliveryTimesResult
import app.ui.widgets.showAlertMessage
import com.velrevo.R
import com.velrevo.presentation.views.activities.checkout.DeliveryTimesActivity
import loading.LoadingHelper
import messages.ActivityDecor

/**
 * Maneja [DeliveryTimesResult]: carga la lista de días al adapter, selecciona
 * el día que ya tenía elegido el usuario, y despacha errores.
 */
class DeliveryTimesStateObserver(
    private val activity: DeliveryTimesActivity
) : Observer<DeliveryTimesResult> {

    override fun onChanged(result: DeliveryTimesResult?) {
        when (result) {
            is DeliveryTimesResult.Loading -> LoadingHelper.show(activity)
            is DeliveryTimesResult.Success -> {
                LoadingHelper.hide(activity)
                // Replaces the whole list and refreshes every row, so selection is applied
                // afterwards to the new items.
                activity.daysAdapter.days = result.days
                activity.daysAdapter.notifyDataSetChanged()
                // The date of the delivery time already chosen in the slots view model is the
                // value each day is matched against.
                val selectedDay = activity.slotsViewModel.getSelectedDeliveryTime().time.date
                if (activity.isComingFromConfirmOrder) {
                    // From order confirmation, every day whose value equals the chosen date is
                    // selected and scrolled to. If none matches, nothing is selected.
                    activity.daysAdapter.days.forEachIndexed { idx, d ->
                        if (d.value == selectedDay) {
                            activity.daysAdapter.selectDay(idx, true)
                            activity.findViewById<RecyclerView>(R.id.rcvDays)!!.scrollToPosition(idx)
                        }
                    }
                } else {
                    // Otherwise a day is selected if it is flagged as selected or matches the
                    // chosen date.
                    activity.daysAdapter.days.forEachIndexed { idx, d ->
                        if (d.selected || d.value == selectedDay) activity.daysAdapter.selectDay(idx, true)
                    }
                    // Fallback when no day was selected. For example, with days [Mon, Tue],
                    // neither flagged, and a chosen date of Wed, the first day (index 0) is
                    // selected.
                    if (activity.daysAdapter.selectedPosition == null) activity.daysAdapter.selectDay(0, true)
                }
            }
            is DeliveryTimesResult.Empty -> activity.finish()
            is DeliveryTimesResult.Hidden -> {
                LoadingHelper.hide(activity)
                Toast.makeText(activity, activity.getString(R.string.error_delivery_times_empty), Toast.LENGTH_LONG).show()
                // Hidden shows a long toast and then goes back, leaving the screen.
                activity.onBackPressed()
            }
            is DeliveryTimesResult.ErrorResource -> {
                LoadingHelper.hide(activity)
                activity.showAlertMessage(null, result.resource)
            }
            is DeliveryTimesResult.ErrorMessage -> {
                LoadingHelper.hide(activity)
                activity.showAlertMessage(null, null, result.message)
            }
            is DeliveryTimesResult.ErrorProductsNotValid -> {
                LoadingHelper.hide(activity)
                // The invalid product ids are converted to Int and wrapped in an ArrayList for the
                // dialog. The refresh action gets the activity so that it can act on this screen.
                val removeProduct = RemoveProductsDialog.newInstance(
                    ArrayList(result.productsNotValid.map { it.toInt() }),
                    result.description,
                    DeliveryTimesRefreshAction(activity)
                )
                removeProduct.show(activity.supportFragmentManager, "RemoveProductsDialogFragment")
            }
            is DeliveryTimesResult.ErrorProductsChange -> {
                LoadingHelper.hide(activity)
                ActivityDecor.showMessage(activity, result.description)
                // After the message is shown, delivery times are requested again, so a fresh
                // result set arrives through this same observer.
                activity.slotsViewModel.loadDeliveryTimes()
            }
            is DeliveryTimesResult.Cancelled -> {
                LoadingHelper.hide(activity)
                val instance = DeletedAccountWarningDialog.newInstance()
                // The deleted-account warning cannot be dismissed by tapping outside it or
                // pressing back.
                instance.isCancelable = false
                instance.show(activity.supportFragmentManager, DeletedAccountWarningDialog.TAG)
            }
            else -> Unit
        }
    }
}
