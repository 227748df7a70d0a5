/*
 * Confirmation sheet for deleting a credit card: it sets the title, the yes and cancel labels, and
 * makes cancel dismiss the sheet.
 */
package app.ui.dialog

import android.os.Bundle
import app.bottomsheet.FullButtonsBottomSheet
import com.velrevo.R

class DeleteCreditCardDialog : FullButtonsBottomSheet() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.my_credit_cards_title_delete_credit_card)
        primaryText = getString(R.string.btn_yes_continue)
        secondaryText = getString(R.string.btn_cancel)
        // Only the cancel action is assigned in this class; the yes button's action is not set
        // here.
        secondaryAction = { dismissSheet() }
    }

    override fun clear() {}
}
