/*
 * Toggles the cards list between normal and delete mode, using the edit button's own label as the
 * state: Edit switches to Cancel with deleteMode on, and Cancel switches back.
 */
package app.account

import android.view.View
import com.velrevo.R
import com.velrevo.presentation.views.activities.myAccount.MyCardsActivity
import kotlinx.android.synthetic.main.activity_my_cards.*

class MyCardsEditClickListener(private val activity: MyCardsActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        toggleEditMode()
    }

    private fun toggleEditMode() {
        // If the label is neither string, nothing changes; notifyDataSetChanged rebinds every row
        // so the new mode is shown.
        if (activity.txvEdit.text == activity.getString(R.string.btn_edit)) {
            activity.txvEdit.text = activity.getString(R.string.btn_cancel)
            activity.cardsAdapter.deleteMode = true
            activity.cardsAdapter.notifyDataSetChanged()
        } else if (activity.txvEdit.text == activity.getString(R.string.btn_cancel)) {
            activity.txvEdit.text = activity.getString(R.string.btn_edit)
            activity.cardsAdapter.deleteMode = false
            activity.cardsAdapter.notifyDataSetChanged()
        }
    }
}
