/*
 * Function object that dismisses the given dialog first, then runs onAccept.
 */
package ui.dialog

class DismissAndInvokeAction(val dialog: AcceptDialog, val onAccept: () -> Unit) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        onAccept.invoke()
    }

}
