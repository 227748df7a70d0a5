/*
 * Function object that first dismisses the lose dialog and afterwards invokes the callback when it
 * is not null.
 */
package app.alravo.dialogs

class DismissAndInvokeOptionalLambda(
  private val dialog: PrizeLoseDialogFragment,
  private val callback: (() -> Unit)?
) : () -> Unit {

    override fun invoke() {
        dialog.dismiss()
        callback?.invoke()
    }

}
