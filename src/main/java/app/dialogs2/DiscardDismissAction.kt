/*
 * Callable that closes the given discard sheet, then runs the wrapped action.
 */
package app.dialogs2

class DiscardDismissAction(
    private val dialog: DiscardChangesDialog,
    private val action: () -> Unit
) : () -> Unit {

    override fun invoke() {
        dialog.dismiss()
        action()
    }
}
