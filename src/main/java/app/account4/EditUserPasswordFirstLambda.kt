/*
 * Text-change callback for the first password field; it ignores the new text and re-evaluates the
 * save button.
 */
package app.account4

import com.velrevo.presentation.views.fragments.myAccount.EditUserPasswordFragment

class EditUserPasswordFirstLambda(private val fragment: EditUserPasswordFragment) : Function1<String, Unit> {

    override fun invoke(p1: String) {
        EditUserPasswordFragment.updateSaveButtonEnabled(fragment)
    }
}
