/*
 * Handles a leave request from the order edit screen.
 */
package account.menu

import app.dialogs2.DiscardChangesDialog
import app.dialogs2.DiscardDismissAction
import com.velrevo.R
import io.reactivex.functions.Consumer as d_2

class DiscardChangesConsumer(private val editFragment: EditOrderFragment) : d_2<Any> {
    override fun accept(p1: Any) {
        // With unsaved edits in the item controller, it shows a discard dialog whose negative
        // action wraps FinishActivityAction. Without edits, it finishes the activity immediately.
        if (EditOrderFragment.requireAdapter(editFragment).itemController.hasChanges()) {
            DiscardChangesDialog(editFragment.requireContext()).apply {
                description = context.getString(R.string.description_discard_changes)
                negativeAction = DiscardDismissAction(this, FinishActivityAction(editFragment))
                show()
            }
        } else {
            editFragment.requireActivity().finish()
        }
    }
}
