/*
 * Callable that closes the terms sheet first, then runs the wrapped action.
 */
package app.dialogs2

class DismissAndCancelAction(
    private val dialog: TermsAndConditionsDialog,
    private val action: () -> Unit
) : () -> Unit {

    override fun invoke() {
        dialog.dismiss()
        action()
    }
}
