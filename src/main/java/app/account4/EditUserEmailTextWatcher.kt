/*
 * Keeps the save button in step with the email field. It is disabled when the field is blank or
 * whitespace only, or when the trimmed text equals the current profile email, and enabled
 * otherwise.
 */
package app.account4

import com.google.android.material.textfield.TextInputEditText
import androidx.appcompat.widget.AppCompatButton
import com.velrevo.R
import com.velrevo.presentation.views.fragments.myAccount.EditUserEmailFragment

class EditUserEmailTextWatcher(private val fragment: EditUserEmailFragment) : Function1<String, Unit> {

    override fun invoke(text: String) {
        if ((fragment.findCachedViewById(R.id.tieUserEmail) as TextInputEditText).text?.trim().isNullOrEmpty())
            (fragment.findCachedViewById(R.id.btnSaveUserData) as AppCompatButton).isEnabled = false
        else {
            // Comparison is exact and case-sensitive, so a change in letter case alone still
            // enables saving.
            if (text.trim() == fragment.userProfile.email) {
                (fragment.findCachedViewById(R.id.btnSaveUserData) as AppCompatButton).isEnabled = false
            } else {
                (fragment.findCachedViewById(R.id.btnSaveUserData) as AppCompatButton).isEnabled = true
            }
        }
    }

}
