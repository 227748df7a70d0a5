/*
 * Opens the prize's terms and conditions URL in an external viewer once the prize data has loaded.
 */
package app.dialogs

import android.content.Intent
import android.net.Uri
import io.reactivex.functions.Consumer as Consumer2
import state.PrizeBinState

class TermsAndConditionsConsumer<T>(private val owner: PrizeBinDetailDialog) : Consumer2<T> {
    override fun accept(value: T) {
        // Reads the LiveData's current value at click time instead of observing it, so a tap
        // before loading finishes does nothing.
        when (val state = owner.viewModel.paymentMethodPrizeLiveData.value) {
            is PrizeBinState.Loaded -> {
                val termsAndConditionsUrl: String = state.data.urlTermsAndConditions
                owner.startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(termsAndConditionsUrl)
                    )
                )
            }

            // Without loaded prize data there is no link to open.
            is PrizeBinState.Failed, null -> Unit
        }
    }
}
