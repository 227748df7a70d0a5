/*
 * Handles a tap on an option row. Option id 1 opens an ObmeRoSheet, prefilled with any saved name
 * and phone, and observes its result with a ReceivesOptionObserver. Any other option clears the
 * information stored on option 1.
 */
package orderstatus2

import com.velrevo.presentation.models.OptionObmeRo
import app.sheets.ObmeRoSheet
import app.state.ReceiverState

class ObmeRoSelectHandler(
    private val fragment: ObmeRoFragment
) : Function3<Int, Boolean, OptionObmeRo, Unit> {

    override fun invoke(position: Int, isChecked: Boolean, option: OptionObmeRo) {
        if (option.id == 1) {
            fragment.navigator = ObmeRoSheet()
            val information = option.information
            if (information != null) {
                fragment.navigator?.apply {
                    name = information.name
                    // A missing phone is passed to the sheet as an empty string.
                    phone = information.phone.orEmpty()
                }
                // With saved information, the sheet opens only when the row becomes checked;
                // without it, the sheet always opens.
                if (isChecked) {
                    fragment.navigator?.show(
                        fragment.parentFragmentManager,
                        "WhoReceiveSheetDialog"
                    )
                }
            } else {
                fragment.navigator?.show(
                    fragment.parentFragmentManager,
                    "WhoReceiveSheetDialog"
                )
            }
            fragment.analytics.trackScreen("modal/who_receives")
            // The sheet's result is observed on the view lifecycle, so observation stops when the
            // fragment's view is destroyed. The option and its position are handed along for the
            // result handler.
            fragment.navigator?.resultLiveData?.observe(
                fragment.getViewLifecycleOwner(),
                ReceivesOptionObserver<ReceiverState>(
                    fragment,
                    option,
                    position
                )
            )
        } else {
            ObmeRoFragment.getOptionsAdapter(fragment).clearInformation(1)
        }
    }
}
