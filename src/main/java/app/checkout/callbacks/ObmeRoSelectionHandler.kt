/*
 * Callback for choosing a receiver option on the confirm-order screen. It always records the
 * chosen position and id in commentViewModel. Option id 1 creates a new ObmeRoSheet, prefills it
 * from any stored information, shows it when needed, and observes its result with ObmeRoObserver.
 * Any other id clears the receiver data and the information kept on option 1.
 */
package app.checkout.callbacks

import app.sheets.ObmeRoSheet
import com.velrevo.presentation.models.OptionObmeRo
import com.velrevo.presentation.views.activities.checkout.ConfirmOrderActivity

class ObmeRoSelectionHandler(
    private val activity: ConfirmOrderActivity
) : Function3<Int, Boolean, OptionObmeRo, Unit> {

    override fun invoke(position: Int, isSombreoneSelected: Boolean, option: OptionObmeRo) {
        activity.commentViewModel.selectionState.selectedOption.select(position)
        activity.commentViewModel.setObmeRoId(option.id.toString())
        if (option.id == 1) {
            activity.dialogFragment = ObmeRoSheet()
            val info = option.information
            // With no stored info the result is true and the sheet opens; with info the sheet is
            // prefilled and opens only when isSombreoneSelected is true.
            val whoReceiver = info?.let {
                activity.dialogFragment?.apply {
                    name = it.name
                    // A missing phone becomes an empty string so the sheet always receives text.
                    phone = it.phone ?: ""
                }
                isSombreoneSelected
            } ?: true

            if (whoReceiver) {
                activity.dialogFragment?.show(activity.supportFragmentManager, "WhoReceiveSheetDialog")
            }
            activity.trackerManager.value.trackScreen("modal/who_receives")
            // The observer is registered even when the sheet is not shown, and each call observes
            // the LiveData of a newly created sheet.
            activity.dialogFragment?.resultLiveData?.observe(
                activity,
                ObmeRoObserver(activity, option, position)
            )
        } else {
            activity.sessionViewModel.value.trackReceivedBy(null, null)
            activity.commentViewModel.setReceiverInfo("", "")
            // Clears the information held on option 1, the option that owns the sheet.
            activity.obmeRoAdapter?.clearInformation(1)
        }
    }
}
