/*
 * A bottom sheet with retry and cancel buttons for a failed payment method change. showDialog sets
 * its title, description and two callbacks, then shows it. onCreate fills the base sheet's button
 * texts and actions.
 */
package errordialogs

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.bottomsheet.FullButtonsBottomSheet
import com.velrevo.R

/**
 * Shown when changing an order's payment method failed: retrying runs onConfirm, cancelling runs
 * onDismiss; both close the sheet first.
 */
class ChangeErrorDialog : FullButtonsBottomSheet() {

    private var onConfirm: () -> Unit = {}
    private var onDismiss: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        primaryText = getString(R.string.btn_retry)
        secondaryText = getString(R.string.btn_cancel)
        // These lambdas read onConfirm and onDismiss only when tapped, so they run the callbacks
        // that showDialog stores after construction.
        primaryAction = { dismissSheet(); onConfirm() }
        secondaryAction = { dismissSheet(); onDismiss() }
    }

    fun showDialog(manager: FragmentManager, title: String?, message: String?, onConfirm: () -> Unit, onDismiss: () -> Unit) {
        this.title = title
        this.description = message
        this.onConfirm = onConfirm
        this.onDismiss = onDismiss
        show(manager, ChangeErrorDialog::class.simpleName)
    }

    override fun clear() {}
}
