/*
 * Invoking it closes the terms sheet, then calls the given action.
 */
package app.dialogs2

class DismissAndRunAction(
    private val dialog: TermsAndConditionsDialog,
    private val action: () -> Unit
) : () -> Unit {

    override fun invoke() {
        dialog.dismiss()
        action()
    }
}
