/*
 * Button action that runs the callback first and then dismisses the given DeleteCreditCardDialog.
 */
package app.ui.dialog

class DismissThenCallback(
    private val dialog: DeleteCreditCardDialog,
    private val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback()
        dialog.dismissSheet()
    }
}
