package app.account4

import com.google.android.material.textfield.TextInputEditText
import com.velrevo.R
import com.velrevo.presentation.views.fragments.myAccount.EditUserNameFragment
import app.checkout.callbacks.getTrimmedText
import io.reactivex.functions.Consumer as d_2

class EditUserNameSaveConsumer(private val fragment: EditUserNameFragment) : d_2<Unit> {

    /**
     * Both names are trimmed and sent with the stored email, so only the names change; no
     * validation happens here.
     */
    override fun accept(t: Unit) {
        (fragment.findCachedViewById(R.id.tieUserFirstName) as TextInputEditText).getTrimmedText("tieUserFirstName").let { first_name ->
            (fragment.findCachedViewById(R.id.tieUserLastName) as TextInputEditText).getTrimmedText("tieUserLastName").let { last_name ->
                fragment.viewModel.updateUserData(first_name, last_name, fragment.userProfile.email)
            }
        }
    }
}
