/*
 * Forwards a back-button click on the password edit screen to the host activity; ignored when
 * detached.
 */
package app.account4

import android.view.View
import com.velrevo.presentation.views.fragments.myAccount.EditUserPasswordFragment

class EditUserPasswordBackClickListener(private val fragment: EditUserPasswordFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.activity?.onBackPressed()
    }
}
