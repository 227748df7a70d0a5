/*
 * Shows a bottom sheet telling the user the new address has no coverage, with one acknowledge
 * button that only closes the sheet. Its texts and action are set in onCreate, which runs before
 * the view exists.
 */
package app.dialogs

import android.os.Bundle
import android.view.View
import app.bottomsheet.FullButtonsBottomSheet
import com.velrevo.R

class AddressChangeNoCoverageDialog : FullButtonsBottomSheet() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.address_change_no_coverage_title)
        description = getString(R.string.address_change_no_coverage_description)
        primaryText = getString(R.string.btn_understand)
        primaryAction = { dismissSheet() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the primary action is offered, so the outlined button is hidden once the base class
        // has created the view.
        hideOutlinedButton()
    }

    override fun clear() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
