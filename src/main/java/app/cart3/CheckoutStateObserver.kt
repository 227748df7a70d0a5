/*
 * Turns each checkout NavigationResult into UI. Both error kinds hide loading and show an alert,
 * built from a message or a string resource. Finished shows loading, and GoToView dismisses
 * loading and opens the activity class carried by the result. Null results are ignored.
 */
package app.cart3

import android.content.Intent
import androidx.lifecycle.Observer
import app.ui.widgets.showAlertMessage
import loading.LoadingHelper
import app.state.NavigationResult

class CheckoutStateObserver(private val fragment: CartFragment) : Observer<NavigationResult?> {
    override fun onChanged(value: NavigationResult?) {
        when (val result = value ?: return) {
            is NavigationResult.ErrorMessage -> {
                LoadingHelper.hideLoading(fragment)
                // No alert is shown when the fragment has no context.
                fragment.context?.let {
                    it.showAlertMessage(
                        message = result.message
                    )
                }
            }
            is NavigationResult.ErrorResource -> {
                LoadingHelper.hideLoading(fragment)
                fragment.context?.let {
                    it.showAlertMessage(
                        messageRes = result.resource
                    )
                }
            }
            is NavigationResult.Finished -> {
                LoadingHelper.showLoading(fragment)
            }
            is NavigationResult.GoToView -> {
                LoadingHelper.dismissLoading(fragment)

                // The "screen" extra set to "checkout" travels with the intent to the activity
                // class carried by the result.
                val intent = Intent(fragment.activity, result.activity).apply {
                    putExtra("screen", "checkout")
                }
                fragment.startActivity(intent)
            }
        }
    }
}
