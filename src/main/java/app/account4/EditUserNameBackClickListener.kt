/*
 * Forwards a back-button click on the name edit screen to the host activity; ignored when
 * detached.
 */
package app.account4

import android.view.View
import com.velrevo.presentation.views.fragments.myAccount.EditUserNameFragment

class EditUserNameBackClickListener(private val fragment: EditUserNameFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.activity?.onBackPressed()
    }
}
