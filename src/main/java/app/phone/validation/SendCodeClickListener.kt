/*
 * Logs code generation, then submits the entered code either to the token check or to the pin
 * check, depending on the stored provider type.
 */
package app.phone.validation

import android.view.View

class SendCodeClickListener(private val pinFragment: ValidationCodeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        sendVerificationCode()
    }

    private fun sendVerificationCode() {
        pinFragment.configStore.trackSMSCodeGeneration()

        // The stored provider type decides which verification flow checks the pin
        if (pinFragment.codeViewModel.type() == "infobip") {
            pinFragment.codeViewModel.getTokenState(pinFragment.code)
        } else {
            // Any type other than "infobip", including "whatsapp", takes this path.
            pinFragment.validationViewModel.getPin(pinFragment.code)
        }
    }
}
