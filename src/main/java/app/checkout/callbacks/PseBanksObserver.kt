package app.checkout.callbacks

import androidx.lifecycle.Observer
import app.payment.BankListState
import loading.LoadingHelper
import views.hide
import views.show
import com.velrevo.R
import com.velrevo.presentation.views.activities.checkout.PaymentMethodPseActivity

/**
 * Drives the PSE bank picker from BankListState. Loading hides the error layout and shows the
 * spinner. Success hides both, then fills bankDialog with the banks, installs PseBankNameUpdater
 * as its selection callback and preselects the first bank. Failure resets bankIndex to 0, hides
 * the spinner and shows the error layout. Other states are ignored.
 */
class PseBanksObserver(private val activity: PaymentMethodPseActivity) :
    Observer<BankListState> {
    override fun onChanged(value: BankListState) = with(activity) {
        when (value) {
            is BankListState.Loading -> {
                // The error layout is hidden while loading and on success, and shown only on
                // failure.
                binding.layoutErrorInclude.layoutErrorResponse.hide()
                LoadingHelper.showLoading(activity)
            }

            is BankListState.Success -> {
                binding.layoutErrorInclude.layoutErrorResponse.hide()
                LoadingHelper.hideLoading(activity)
                with(bankDialog) {
                    // The qualified reference picks the observer's activity, since the receiver
                    // inside this block is bankDialog.
                    setTitle(this@PseBanksObserver.activity.getString(R.string.general_select_option))
                    setItems(value.banks)
                    setOnSelected(PseBankNameUpdater(this@PseBanksObserver.activity))
                    // An empty list selects id -1L, which matches no bank; otherwise the first
                    // bank is preselected.
                    selectById(value.banks.firstOrNull()?.id ?: -1L)
                }
            }

            is BankListState.Failure -> {
                // Resetting the index means a later successful load starts from the first entry.
                bankIndex = 0
                LoadingHelper.hideLoading(activity)
                binding.layoutErrorInclude.layoutErrorResponse.show()
            }

            else -> {
                // Ignore other states
            }
        }
    }
}
