/*
 * Callable that closes the new-price sheet, then runs the wrapped action.
 */
package app.dialogs2

class NewPriceDismissAction(
    private val dialog: NewPriceDialog,
    private val action: () -> Unit
) : () -> Unit {

    override fun invoke() {
        dialog.dismiss()
        action()
    }
}
