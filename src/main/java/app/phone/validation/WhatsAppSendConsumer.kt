/*
 * On each emission, starts WhatsApp code delivery if the entered phone number is valid; otherwise
 * it shows error 404.
 */
package app.phone.validation

import io.reactivex.functions.Consumer as d_2

class WhatsAppSendConsumer<T : Any>(private val phoneFragment: EnterPhoneNumberFragment) : d_2<T> {
    override fun accept(t: T?) {
        if (phoneFragment.isPhoneValid(phoneFragment.phoneNumber())) {
            phoneFragment.apply {
                // The keyboard is hidden and loading is shown before the request call, and the
                // session provider is set to "whatsapp" after it.
                EnterPhoneNumberFragment.hideKeyboard(this)
                showLoading()
                verificationService.trackLoginMethod("whatsapp")

                // Falls back to dialing code 57 when no country is selected
                val phoneCode = countryPicker.selectedCountry?.phoneCode ?: "57"
                val phoneNumber = this.phoneNumber()

                this.validationViewModel.validatePinWhatsApp(
                    phoneCode,
                    phoneNumber
                )
                this.sessionViewModel.provider = "whatsapp"
            }
        } else {
            phoneFragment.showError(404)
        }
    }

}
