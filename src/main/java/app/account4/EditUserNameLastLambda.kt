/*
 * Text-change callback for the last-name field; it ignores the new text and re-evaluates the save
 * button.
 */
package app.account4

import com.velrevo.presentation.views.fragments.myAccount.EditUserNameFragment

class EditUserNameLastLambda(private val fragment: EditUserNameFragment) : Function1<String, Unit> {

    override fun invoke(p1: String) {
        EditUserNameFragment.updateSaveButton(fragment)
    }
}
