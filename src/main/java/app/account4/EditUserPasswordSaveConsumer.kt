/*
 * Validates the password form on a save click before asking the view model to change the password.
 * The password must be at least 6 characters after trimming, and only then is the confirmation
 * compared with it. Each failed check sets an error on its own layout, and the request is sent
 * only when both checks pass.
 */
package app.account4

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.velrevo.R
import com.velrevo.presentation.views.fragments.myAccount.EditUserPasswordFragment
import app.checkout.callbacks.getTrimmedText
import io.reactivex.functions.Consumer as d_2

class EditUserPasswordSaveConsumer(private val fragment: EditUserPasswordFragment) : d_2<Unit> {

    override fun accept(t: Unit) {
        with(fragment) {
            (findCachedViewById(R.id.tilUserConfirmPassword) as TextInputLayout).isErrorEnabled = false
            var isPasswordValid = false
            val passwordText = findCachedViewById(R.id.tieUserPassword) as TextInputEditText
            val passwordLayout = findCachedViewById(R.id.tilUserPassword) as TextInputLayout

            // Length counts after trimming: "  abc  " is 3 and fails, "abcdef" is 6 and passes.
            if (passwordText.text.toString().trim().length < 6) {
                passwordLayout.isErrorEnabled = true
                passwordLayout.error = getString(R.string.error_password_min_length, 6)
            } else {
                passwordLayout.isErrorEnabled = false
                passwordLayout.error = null
                isPasswordValid = true
            }

            if (isPasswordValid) {
                var isConfirmPasswordValid = false
                val confirmPasswordText = findCachedViewById(R.id.tieUserConfirmPassword) as TextInputEditText
                val confirmPasswordLayout = findCachedViewById(R.id.tilUserConfirmPassword) as TextInputLayout
                // Both sides are trimmed before comparison, so "abcdef " and "abcdef" count as a
                // match.
                if (passwordText.text.toString().trim() != confirmPasswordText.text.toString().trim()) {
                    confirmPasswordLayout.isErrorEnabled = true
                    confirmPasswordLayout.error = getString(R.string.warning_passwords_do_not_match)
                } else {
                    confirmPasswordLayout.isErrorEnabled = false
                    confirmPasswordLayout.error = null
                    isConfirmPasswordValid = true
                }

                if (isConfirmPasswordValid) {
                    // Passes the password through getTrimmedText and the confirmation trimmed
                    // directly.
                    viewModel.updateUserPassword(getTrimmedText(findCachedViewById(R.id.tieUserPassword) as TextInputEditText, "tieUserPassword"),
                            (findCachedViewById(R.id.tieUserConfirmPassword) as TextInputEditText).text.toString().trim())
                }
            }
        }
    }
}
