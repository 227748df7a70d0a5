/*
 * Feeds option-list results into the fragment's adapter and restores a saved receiver selection.
 * Success hides the loading indicator and loads the options in reversed order. If the session
 * group holds saved ObmeRo information, it then checks the option with the same id, attaches the
 * saved name and phone, refreshes that row and copies the saved comment into the instruction
 * field. Empty shows loading, and errors hide it and show a message.
 */
package orderstatus2

import androidx.lifecycle.Observer
import app.orders.adapters.ObmeRoAdapter
import com.velrevo.presentation.models.OptionObmeRo
import loading.LoadingHelper
import result.OptionsResult

class ObmeRoObserver2(
    private val fragment: ObmeRoFragment
) : Observer<OptionsResult> {

    override fun onChanged(value: OptionsResult?) {

        when (value) {
            is OptionsResult.ErrorReturnMessage -> {
                LoadingHelper.hideLoading(fragment)
                ObmeRoFragment.showMessage(fragment, value.message)
            }
            is OptionsResult.ErrorReturnResource -> {
                LoadingHelper.hideLoading(fragment)
                val message = fragment.getString(value.resource)
                ObmeRoFragment.showMessage(fragment, message)
            }
            is OptionsResult.Success -> {
                LoadingHelper.hideLoading(fragment)
                // The list is reversed, so incoming options [A, B, C] are shown as C, B, A.
                ObmeRoFragment.getOptionsAdapter(fragment).setOptions(value.options.reversed())

                val userBackupReceiver = fragment.sessionGroup.informationObmeRo
                if (userBackupReceiver != null) {
                    val adapter: ObmeRoAdapter = ObmeRoFragment.getOptionsAdapter(fragment)
                    val item = adapter.options
                        .firstOrNull { it.id == userBackupReceiver.id }

                    // With no option matching the saved id, nothing is checked, but the saved
                    // comment is still restored below.
                    if (item != null) {
                        item.isChecked = true
                        item.information = OptionObmeRo.InformationObmeRo(
                            name = userBackupReceiver.name,
                            phone = userBackupReceiver.phone,
                            false
                        )
                        val list = adapter.options
                        list[list.indexOf(item)] = item

                        // Only the changed row is redrawn, at the index the item holds in the
                        // adapter's list.
                        adapter.notifyItemChanged(adapter.options.indexOf(item))
                    }

                    fragment.binding!!.includeObmeRoDetail.tieAdditionalInstruction.setText(userBackupReceiver.comment)
                }
            }
            is OptionsResult.Empty -> LoadingHelper.showLoading(fragment)
            else -> { }
        }
    }
}
