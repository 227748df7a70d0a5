/*
 * Maps each credit card navigation result onto the activity. Finished shows the loading dialog.
 * GoToView dismisses the dialog, starts the given activity class and finishes this one. Both error
 * kinds hide the dialog and show an alert, built from a text message or a string resource.
 */
package app.checkout.callbacks

import app.ui.widgets.showAlertMessage
import android.content.Intent
import com.velrevo.presentation.views.activities.checkout.CreditCardActivity
import androidx.lifecycle.Observer
import loading.LoadingHelper as LoadingDialog
import app.state.NavigationResult as CreditCardNavigation

class CreditCardNavigationObserver(
    val activity: CreditCardActivity
) : Observer<CreditCardNavigation> {
    override fun onChanged(creditCardNavigation: CreditCardNavigation) {
        with(activity) {
            when (creditCardNavigation) {
                is CreditCardNavigation.Finished -> {
                    LoadingDialog.show(this@with)
                }
                is CreditCardNavigation.GoToView -> {
                    // The dialog is dismissed here because the activity is about to close; the
                    // error cases only hide it and keep the screen.
                    LoadingDialog.dismiss(this@with)
                    startActivity(
                        Intent(
                            this@with,
                            creditCardNavigation.activity
                        )
                    )
                    // finish() removes this screen from the back stack, so going back from the new
                    // activity does not return here.
                    finish()
                }
                is CreditCardNavigation.ErrorMessage -> {
                    LoadingDialog.hide(this@with)
                    this@with.showAlertMessage(
                        message = creditCardNavigation.message
                    )
                }
                is CreditCardNavigation.ErrorResource -> {
                    LoadingDialog.hide(this@with)
                    this@with.showAlertMessage(
                        messageRes = creditCardNavigation.resource
                    )
                }
            }
        }
    }
}
