/*
 * Click action that dismisses the disable-advertising sheet first and then runs the given confirm
 * callback.
 */
package app.sheets

class ConfirmDialogListener(
    private val dialog: DisableAdvertisingDialog,
    private val onConfirm: () -> Unit
) : () -> Unit {

    override fun invoke() {
        dialog.dismiss()
        onConfirm.invoke()
    }
}
