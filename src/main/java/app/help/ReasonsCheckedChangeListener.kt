/*
 * Reacts to a reason being picked in the radio group: the free-text reason field appears only for
 * the "other" option and is hidden for every other id, and any check change enables the next
 * button.
 */
package app.help

import android.widget.RadioGroup
import com.velrevo.R
import com.velrevo.presentation.views.fragments.helpcenter.ReasonsChangeDeliveryTimeFragment
import views.hide
import views.show
import kotlinx.android.synthetic.main.fragment_reasons_change_delivery_time.*

class ReasonsCheckedChangeListener(
    private val fragment: ReasonsChangeDeliveryTimeFragment
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        if (checkedId == R.id.rbtnReasonOther) {
            fragment.tilReasonOther.show()
        } else {
            fragment.tilReasonOther.hide()
        }
        fragment.btnNext.isEnabled = true
    }
}
