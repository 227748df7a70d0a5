/*
 * A function object that dismisses the given SubstitutesDialog, ignoring the Int it receives.
 */
package app.sheets

internal class DismissAction(private val fragment: SubstitutesDialog) : (Int) -> Unit {

	override fun invoke(i: Int) {
		fragment.dismiss()
	}
}
