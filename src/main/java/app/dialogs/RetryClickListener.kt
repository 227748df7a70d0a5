/*
 * Retry button handler that reports the dialog's retryEnabled flag through onRetryResult, then
 * dismisses the dialog.
 */
package app.dialogs

import android.view.View

class RetryClickListener(private val dialog: PhoneErrorDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        onRetryClicked()
    }

    private fun onRetryClicked() {
        dialog.onRetryResult?.invoke(dialog.retryEnabled.get())
        dialog.dismiss()
    }

}
