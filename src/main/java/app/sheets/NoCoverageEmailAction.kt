package app.sheets

import app.credits.AppUtils

class NoCoverageEmailAction(private val dialog: AddressErrorDialog) : () -> Unit {

    override fun invoke() {
        // The recipient, user name, email, city name and current address text fill the
        // no-coverage email.
        val session = dialog.session
        val intent = AppUtils.createNoCoverageEmailIntent(
            dialog.context,
            session.configUC.configRepository.getDefaultEmail(),
            session.getUserFullName(),
            session.getUserEmail(),
            session.configUC.configRepository.getCityName(),
            session.addressesUC.getSelectedAddress()?.addressText.orEmpty()
        )
        AppUtils.sendEmail(dialog.context, intent)
        // Dismisses after handing the intent off, whether or not an email app handled it.
        dialog.dismiss()
    }
}
