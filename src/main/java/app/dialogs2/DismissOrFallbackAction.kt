/*
 * Closes the terms sheet, then runs the primary action; the fallback runs only when no primary
 * action is set.
 */
package app.dialogs2

class DismissOrFallbackAction(
    private val dialog: TermsAndConditionsDialog,
    private val primaryAction: (() -> Unit)?,
    private val fallbackAction: () -> Unit
) : () -> Unit {

    override fun invoke() {
        dialog.dismiss()
        // A present primary returns Unit, never null, so this check is null only when
        // primaryAction itself is null.
        if (primaryAction?.invoke() == null)
            fallbackAction.invoke()
    }
}
