/*
 * Shows a bottom sheet saying that products of the order are unavailable for reorder. It has a
 * single acknowledge button that dismisses the sheet, and the outlined button is hidden after the
 * view is created.
 */
package app.dialogs3

import android.os.Bundle
import android.view.View
import app.bottomsheet.FullButtonsBottomSheet
import com.velrevo.R

class ReorderProductsUnavailableSheetFragment : FullButtonsBottomSheet() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.order_status_alert_reorder_title_sorry)
        description = getString(R.string.order_status_alert_reorder_description_products_unavailable)
        primaryText = getString(R.string.btn_understand)
        primaryAction = {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideOutlinedButton()
    }

    /**
     * Overridden with no body, so this sheet does nothing when the base class calls `clear`.
     */
    override fun clear() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
