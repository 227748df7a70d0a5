/*
 * Updates the send controls each time the phone text changes: both buttons are enabled only for a
 * valid number, and the SMS icon is shown at full opacity when valid and half opacity otherwise.
 */
package app.phone.validation

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import com.velrevo.R

class SendButtonsStateHandler (private val phoneFragment: EnterPhoneNumberFragment) : (String) -> Unit {
    override fun invoke(p1: String) {
        // Validity is computed once and shared by both buttons and the icon, so they always agree.
        val isValidPhone = phoneFragment.isPhoneValid(p1)
        phoneFragment.apply {
            findViewByIdCached<AppCompatButton>(R.id.btnSendSMS).apply {
                isEnabled = isValidPhone
            }
            findViewByIdCached<AppCompatButton>(R.id.btnSendWhatsAppMessage).apply {
                isEnabled = isValidPhone
            }
            if (isValidPhone) {
                findViewByIdCached<AppCompatImageView>(R.id.imvSMSButton).alpha = 1F
            } else {
                findViewByIdCached<AppCompatImageView>(R.id.imvSMSButton).alpha = 0.5F
            }
        }
    }
}
