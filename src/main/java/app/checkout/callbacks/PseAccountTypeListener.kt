/*
 * Switches the PSE form between the person and company field groups when the account type radio
 * button changes. The name already typed is carried over to the group that becomes visible.
 */
package app.checkout.callbacks

import android.widget.RadioGroup
import com.velrevo.R
import com.velrevo.presentation.views.activities.checkout.PaymentMethodPseActivity
import views.hide
import views.show

class PseAccountTypeListener(
    private val activity: PaymentMethodPseActivity,
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val binding = PaymentMethodPseActivity.bindingOf(activity)
        when (checkedId) {
            R.id.rbtnPeoplePse -> {
                binding.groupDataPeoplePse.show()
                binding.groupDataCompanyPse.hide()
                // The name is copied from the group being hidden. Any other checked id, such as -1
                // when the group is cleared, changes nothing.
                binding.tieNamePeoplePse.setText(binding.tieNameCompanyPse.text)
            }
            R.id.rbtnCompanyPse -> {
                binding.groupDataPeoplePse.hide()
                binding.groupDataCompanyPse.show()
                binding.tieNameCompanyPse.setText(binding.tieNamePeoplePse.text)
            }
        }
    }
}
