/*
 * Navigates from the personal data screen to the password edit form through the fragment's
 * navigateTo; the emitted value is ignored.
 */
package listeners

import com.velrevo.R
import com.velrevo.presentation.views.fragments.myAccount.UserPersonalDataFragment
import io.reactivex.functions.Consumer

/** The password row's action: opens the password form. */
class UserPersonalDataPasswordConsumer(private val fragment: UserPersonalDataFragment) : Consumer<Unit> {
    override fun accept(t: Unit) = fragment.navigateTo(R.id.action_userPersonalDataFragment_to_editUserPasswordFragment)
}
