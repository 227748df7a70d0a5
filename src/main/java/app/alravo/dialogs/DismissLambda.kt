/*
 * Zero-argument function that only dismisses the given lose dialog when invoked.
 */
package app.alravo.dialogs

class DismissLambda(
  private val dialog: PrizeLoseDialogFragment
) : () -> Unit {

    override fun invoke() {
        dialog.dismiss()
    }

}
