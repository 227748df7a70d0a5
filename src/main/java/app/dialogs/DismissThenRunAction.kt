/*
 * Callable action that dismisses the dialog first, then runs onConfirm.
 */
package app.dialogs

class DismissThenRunAction(private val dialog: RepeatOrderDialog, private val onConfirm: () -> Unit) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        onConfirm()
    }
}
