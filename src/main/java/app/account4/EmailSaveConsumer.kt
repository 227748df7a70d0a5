/*
 * On a save click, checks the trimmed email against Android's standard email pattern. A match
 * sends the stored first and last names with the new email to the view model; otherwise the email
 * layout shows a format error.
 */
package app.account4

import android.util.Patterns
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.velrevo.R
import com.velrevo.presentation.views.fragments.myAccount.EditUserEmailFragment
import io.reactivex.functions.Consumer as d_2

class EmailSaveConsumer(private val fragment: EditUserEmailFragment) : d_2<Unit> {

    override fun accept(t: Unit) {
        with(fragment) {
            (findCachedViewById(R.id.tilUserEmail) as TextInputLayout).isErrorEnabled = false
            if (Patterns.EMAIL_ADDRESS.matcher((findCachedViewById(R.id.tieUserEmail) as TextInputEditText).text.toString().trim()).matches()) {
                fragment.viewModel.editUserData(fragment.userProfile.firstName, fragment.userProfile.lastName, (findCachedViewById(R.id.tieUserEmail) as TextInputEditText).text.toString().trim())

            } else {
                (findCachedViewById(R.id.tilUserEmail) as TextInputLayout).isErrorEnabled = true
                (findCachedViewById(R.id.tilUserEmail) as TextInputLayout).error = fragment.getString(R.string.error_email_error)
            }
        }
    }
}
