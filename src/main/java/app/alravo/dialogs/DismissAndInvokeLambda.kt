/*
 * Zero-argument function that dismisses the lose dialog, then runs the callback if present.
 */
package app.alravo.dialogs

class DismissAndInvokeLambda(
  private val dialog: PrizeLoseDialogFragment,
  private val callback: (() -> Unit)?
) : () -> Unit {

    override fun invoke() {
        dialog.dismiss()
        callback?.invoke()
    }

}
