/*
 * Closes the terms sheet when invoked and afterwards runs the supplied action.
 */
package app.dialogs2

class DismissAndConfirmAction(
    private val dialog: TermsAndConditionsDialog,
    private val action: () -> Unit
) : () -> Unit {

    override fun invoke() {
        dialog.dismiss()
        action()
    }
}
