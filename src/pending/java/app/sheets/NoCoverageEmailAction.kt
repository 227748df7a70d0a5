package app.sheets

import app.credits.AppUtils

class NoCoverageEmailAction(private val dialog: AddressErrorDialog) : () -> Unit {

    override fun invoke() {
        // The recipient, user name, email, extra config value and current address text fill the
        // no-coverage email.
        val session = dialog.session
        val intent = AppUtils.createNoCoverageEmailIntent(
            dialog.context,
            session.configUC.config.w(),
            session.userFullName,
            session.userEmail,
            session.configUC.config.e(),
            session.addressesUC.getSelectedAddress().addressText
        )
        AppUtils.sendEmail(dialog.context, intent)
        // Dismisses after handing the intent off, whether or not an email app handled it.
        dialog.dismiss()
    }
}
