/*
 * Forwards a back-button click to the host activity's back press; does nothing when the fragment
 * has no activity.
 */
package app.account4

import android.view.View
import com.velrevo.presentation.views.fragments.myAccount.EditUserEmailFragment

class EditUserEmailBackClickListener(private val fragment: EditUserEmailFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.activity?.onBackPressed()
    }
}
