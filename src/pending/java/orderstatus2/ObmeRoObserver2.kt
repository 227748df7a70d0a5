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
            is OptionsResult.ErrorMessage -> {
                LoadingHelper.hideLoading(fragment)
                fragment.showMessage(value.message)
            }
            is OptionsResult.ErrorResource -> {
                LoadingHelper.hideLoading(fragment)
                val message = fragment.getString(value.resourceId)
                fragment.showMessage(message)
            }
            is OptionsResult.Success -> {
                LoadingHelper.hideLoading(fragment)
                // Options are shown in reverse order of the result list.
                fragment.getOptionsAdapter().setOptions(value.options.reversed())

                // A saved backup receiver restores its selection, contact data and comment;
                // without one the list stays unchecked.
                val userBackupReceiver = fragment.sessionGroup.value.orderInformation
                if (userBackupReceiver != null) {
                    val adapter: ObmeRoAdapter = fragment.getOptionsAdapter()
                    val item = adapter.getOptions()
                        .firstOrNull { it.id == userBackupReceiver.id }

                    if (item != null) {
                        item.isChecked = true
                        item.information = OptionObmeRo.InformationObmeRo(
                            name = userBackupReceiver.name,
                            phone = userBackupReceiver.phone,
                            false
                        )
                        val list = adapter.getOptions()
                        // Writes the updated item back into its own slot; indexOf relies on the
                        // item found above still being in the list.
                        list[list.indexOf(item)] = item

                        // Only the restored row is redrawn, not the whole list.
                        adapter.notifyItemChanged(adapter.getOptions().indexOf(item))
                    }

                    fragment.binding.card.commentInput.setText(userBackupReceiver.comment)
                }
            }
            is OptionsResult.Empty -> LoadingHelper.showLoading(fragment)
            else -> { }
        }
    }
}
