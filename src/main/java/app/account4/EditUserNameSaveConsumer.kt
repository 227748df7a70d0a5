/*
 * On a save click, reads both name fields trimmed and asks the view model to update the profile,
 * passing the stored profile email along with them.
 */
package app.account4

import com.google.android.material.textfield.TextInputEditText
import com.velrevo.R
import com.velrevo.presentation.views.fragments.myAccount.EditUserNameFragment
import app.checkout.callbacks.getTrimmedText
import io.reactivex.functions.Consumer as d_2

class EditUserNameSaveConsumer(private val fragment: EditUserNameFragment) : d_2<Unit> {

    override fun accept(t: Unit) {
        // No emptiness check is done in this method; whatever the fields hold is sent.
        getTrimmedText(fragment.findCachedViewById(R.id.tieUserFirstName) as TextInputEditText, "tieUserFirstName").let { first_name ->
            getTrimmedText(fragment.findCachedViewById(R.id.tieUserLastName) as TextInputEditText, "tieUserLastName").let { last_name ->
                fragment.viewModel.editUserData(first_name, last_name, fragment.userProfile.email)
            }
        }
    }
}
