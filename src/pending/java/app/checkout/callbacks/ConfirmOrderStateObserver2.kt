/*
 * Renders the who-receives options on the confirm order screen from each state. Empty shows the
 * loading dialog. Success fills the adapter with the options in reverse order and restores the
 * stored choice and its information from the comment view model's preferences. It also fills the
 * additional instruction field, shows the section and hides the dialog. Both error states hide the
 * dialog, show an alert and hide the section.
 */
package app.checkout.callbacks

import alerts.AlertUtils
import com.google.android.material.textfield.TextInputEditText
import com.velrevo.R
import com.velrevo.presentation.models.OptionObmeRo
import com.velrevo.presentation.views.activities.checkout.ConfirmOrderActivity
import androidx.lifecycle.Observer
import loading.LoadingDialog
import states.WhoReceivesState

class ConfirmOrderStateObserver2<T>(
    val activity: ConfirmOrderActivity
) : Observer<WhoReceivesState> {
    override fun onChanged(order: WhoReceivesState) {
        with(activity) {
            when (order) {
                WhoReceivesState.Empty -> {
                    LoadingDialog.show(this)
                }
                is WhoReceivesState.Success -> {
                    // The options are set before the lookups below, so stored ids and the stored
                    // position refer to the reversed list.
                    obmeRoAdapter?.setOptions(order.options.reversed())

                    val position = commentViewModel.obmeRoStorage.preferences.getSelectedPosition()
                    val optionSelected = commentViewModel.obmeRoStorage.preferences.getSelectedOptionId()

                    val selectedOption = obmeRoAdapter?.let { adapter ->
                        val optionId = optionSelected.toInt()
                        // If no option has the stored id, selectedOption is null and the elvis
                        // branch clears the information at the stored position instead.
                        adapter.options.firstOrNull { it.id == optionId }
                    }

                    // The information is rebuilt only when a name is stored; otherwise null is
                    // assigned, which removes any earlier information from the restored option.
                    val information =
                        if (commentViewModel.getInformationName().isNotEmpty()) {
                            OptionObmeRo.InformationObmeRo(
                                commentViewModel.getInformationName(),
                                commentViewModel.obmeRoStorage.preferences.getInformationDetail(),
                                false
                            )
                        } else {
                            null
                        }

                    // Restores the previously chosen receiver option, otherwise clears its information
                    selectedOption?.let { option ->
                        option.isChecked = true
                        option.information = information
                        obmeRoAdapter?.let { adapter ->
                            val optionId = optionSelected.toInt()
                            // The saved option is written back at the stored position only when
                            // its id is in the list and the position is within the list size.
                            if (adapter.options.firstOrNull { it.id == optionId } != null &&
                                position in adapter.options.indices
                            ) {
                                // For example, with options [A(id 3), B(id 5)], stored id 5 and
                                // position 1, B is written back to index 1; a stored position of 4
                                // skips the write.
                                adapter.options[position] = option
                            }
                            // The row at the stored position is refreshed whether or not the write
                            // above happened.
                            adapter.notifyItemChanged(position)
                        }
                    }
                        ?: obmeRoAdapter?.clearInformation(position)

                    (findCachedViewById(R.id.tieAdditionalInstruction) as TextInputEditText)
                        .setText(commentViewModel.getAdditionalInstruction())

                    setObmeRoVisibility(true)

                    // The dialog is hidden only after the list, the instruction text and the
                    // visibility are updated.
                    LoadingDialog.hide(this@with)
                }
                is WhoReceivesState.ErrorMessage -> {
                    LoadingDialog.hide(this@with)
                    AlertUtils.showAlertMessage(
                        context = activity,
                        message = order.message
                    )
                    // Errors hide the receiver section, which only the Success state shows again.
                    setObmeRoVisibility(false)
                }
                is WhoReceivesState.ErrorResource -> {
                    LoadingDialog.hide(this@with)
                    AlertUtils.showAlertMessage(
                        context = activity,
                        messageResourceId = order.resourceId
                    )
                    setObmeRoVisibility(false)
                }
            }
        }
    }
}
