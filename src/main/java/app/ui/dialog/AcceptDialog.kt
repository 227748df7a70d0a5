/*
 * Bottom sheet with a single accept button that only dismisses the sheet; clear does nothing.
 */
package app.ui.dialog

import android.os.Bundle
import app.bottomsheet.FullButtonsBottomSheet
import com.velrevo.R

class AcceptDialog : FullButtonsBottomSheet() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(context) {
            // If context is null here, primaryText is set to null.
            primaryText = this?.getString(R.string.btn_accept)
        }
        primaryAction = { dismissSheet() }
    }

    override fun clear() {}
}
