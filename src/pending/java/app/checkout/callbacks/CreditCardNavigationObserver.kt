package app.checkout.callbacks

import alerts.AlertUtils
import android.content.Intent
import com.velrevo.presentation.views.activities.checkout.CreditCardActivity
import androidx.lifecycle.Observer
import loading.LoadingDialog
import navigation.CreditCardNavigation

class CreditCardNavigationObserver<T>(
    val activity: CreditCardActivity
) : Observer<CreditCardNavigation> {
    override fun onChanged(creditCardNavigation: CreditCardNavigation) {
        with(activity) {
            when (creditCardNavigation) {
                is CreditCardNavigation.Finished -> {
                    // Finished only shows the loading dialog; GoToView later dismisses it.
                    LoadingDialog.show(this@with)
                }
                is CreditCardNavigation.GoToView -> {
                    LoadingDialog.dismiss(this@with)
                    startActivity(
                        Intent(
                            this@with,
                            creditCardNavigation.activityClass
                        )
                    )
                    // The activity finishes after starting the target, so back does not return to
                    // the card form.
                    finish()
                }
                is CreditCardNavigation.ErrorMessage -> {
                    LoadingDialog.hide(this@with)
                    AlertUtils.showAlertMessage(
                        context = this@with,
                        message = null
                    )
                }
                is CreditCardNavigation.ErrorResource -> {
                    LoadingDialog.hide(this@with)
                    AlertUtils.showAlertMessage(
                        context = this@with,
                        messageResourceId = creditCardNavigation.messageResource
                    )
                }
            }
        }
    }
}
