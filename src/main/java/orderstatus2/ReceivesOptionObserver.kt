/*
 * Reacts to ReceiverState changes for one option at a fixed position in ObmeRoFragment's options
 * adapter. On Idle with no receiver information, it checks the matching option when nothing is
 * checked, or else resets this option and reselects the previously checked one. On WhoReceiveData
 * it stores the name and phone on the option, replaces it in the adapter and selects the someone
 * option. Any other state, null included, changes nothing, but the screen is still recorded.
 */
package orderstatus2

import androidx.lifecycle.Observer
import com.velrevo.presentation.models.OptionObmeRo
import app.state.ReceiverState

internal class ReceivesOptionObserver<T>(
    private val viewModel: ObmeRoFragment,
    private val option: OptionObmeRo,
    private val position: Int
) : Observer<ReceiverState?> {
    override fun onChanged(state: ReceiverState?) {
        when (state) {
            ReceiverState.Idle -> {
                if (option.information == null) {
                    val checkedOptionPosition = ObmeRoFragment.getOptionsAdapter(viewModel).checkedPosition
                    // -1 means no option is checked, so the option with the same id gets the
                    // check.
                    if (checkedOptionPosition == -1) {
                        ObmeRoFragment.getOptionsAdapter(viewModel).options.find { it.id == option.id }?.also {
                            it.isChecked = true
                            ObmeRoFragment.getOptionsAdapter(viewModel).notifyItemChanged(ObmeRoFragment.getOptionsAdapter(viewModel).options.indexOf(it))
                        }
                    } else {
                        option.isChecked = false
                        option.information = null
                        ObmeRoFragment.getOptionsAdapter(viewModel).replaceOption(position, option)
                        ObmeRoFragment.getOptionsAdapter(viewModel).selectOption(checkedOptionPosition)
                    }
                }
            }
            is ReceiverState.WhoReceiveData -> {
                val information = OptionObmeRo.InformationObmeRo(state.name, state.phone, true)
                option.information = information
                ObmeRoFragment.getOptionsAdapter(viewModel).replaceOption(position, option)
                ObmeRoFragment.getOptionsAdapter(viewModel).selectSomeoneOption()
            }
            else -> Unit
        }
        viewModel.analytics.trackScreen("who_receives")
    }
}
