/*
 * Error sheet that fills the shared full-buttons sheet's texts and its single button when the
 * fragment is created; only the primary button gets a text.
 */
package app.sheets

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.bottomsheet.FullButtonsBottomSheet
import com.velrevo.R

/** Shown when the saved credit cards could not be loaded; the button only closes it. */
class CreditCardsErrorDialog : FullButtonsBottomSheet() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.title_we_are_sorry)
        description = getString(R.string.error_credit_cards_not_found)
        primaryText = getString(R.string.btn_understand)
        primaryAction = { dismissSheet() }
    }

    /**
     * Pass-through to show with the same manager and tag.
     */
    fun showDialog(manager: FragmentManager, tag: String) = show(manager, tag)

    /**
     * Left empty, since this sheet keeps no fields of its own.
     */
    override fun clear() {}
}
