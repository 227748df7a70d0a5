/*
 * Runs when the who-receives confirm button is clicked: it hides the keyboard, reads the checked
 * position from the fragment's options adapter and, if one is checked, sends the order id, option
 * name, phone, typed instruction and option id to the confirmation view model. A received-by
 * analytics event is logged only when the checked row also has a laid-out view.
 */
package orderstatus2

import app.obmero.viewmodel.confirmOptionSelected
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.databinding.FragmentObmeRoBinding as ButtonCardBinding
import app.json.hideKeyboardFromActivity
import com.google.android.material.textfield.TextInputEditText
import com.velrevo.R
import io.reactivex.functions.Consumer as d_2

class ObmeRoConfirmConsumer<T>(
    private val detailBinding: ButtonCardBinding,
    private val fragment: ObmeRoFragment
) : d_2<T> {

    override fun accept(o: T) {
        fragment.activity?.let { activity ->
            hideKeyboardFromActivity(
                activity
            )
        }
        val recyclerView = detailBinding.includeObmeRoDetail.rcvObmeRo as RecyclerView
        // findViewByPosition gives null when no child view is laid out at that position, which
        // skips the tracking step below.
        val checkedView =
            recyclerView.layoutManager?.findViewByPosition(
                ObmeRoFragment.getOptionsAdapter(fragment).getCheckedPosition()
            )

        val position: Int =
            ObmeRoFragment.getOptionsAdapter(fragment).getCheckedPosition()
        if (position != RecyclerView.NO_POSITION) {
            val selectedOption = ObmeRoFragment.getOptionsAdapter(fragment).getOption(position)
            fragment.statusViewModel.confirmOptionSelected(
                fragment.arguments?.getString("orderId") ?: "",
                selectedOption.information?.name,
                selectedOption.information?.phone,
                (detailBinding.includeObmeRoDetail.tieAdditionalInstruction as TextInputEditText).text.toString(),
                selectedOption.id
            )
        }
        if (checkedView != null) {
            val item = ObmeRoFragment.getOptionsAdapter(fragment)
            // The logged status is the arrived label when the order has arrived, else the
            // orderStatus argument; missing arguments become empty strings.
            item.getOptionSelected { optionParameterEvent: String ->
                fragment.sessionConfig.trackReceivedByConfirmed(
                    fragment.arguments?.getString("orderId") ?: "",
                    if (fragment.presentationViewModel.orderStatus?.orderIsArrived() == true)
                        fragment.getString(R.string.order_status_title_state_arrived_data)
                    else
                        fragment.arguments?.getString("orderStatus") ?: "",
                    optionParameterEvent
                )
            }
        }
    }

}
