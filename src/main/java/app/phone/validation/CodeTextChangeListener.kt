/*
 * Text callback where non-empty input revalidates the fields and empty input disables the continue
 * button.
 */
package app.phone.validation

class CodeTextChangeListener(private val fragment: ValidationCodeFragment) : (String) -> Unit {
    override fun invoke(s: String) {
        if (s.isNotEmpty()) fragment.validateFields(null)
        else fragment.disableContinueButton()
    }
}
