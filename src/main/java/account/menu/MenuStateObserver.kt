/*
 * Renders account menu states. A null state does nothing, and a state subclass not listed here
 * also falls through silently.
 */
package account.menu

import android.widget.Toast
import androidx.lifecycle.Observer
import app.sheets.DeletedAccountWarningDialog
import navigation.MenuAction as Variant
import com.velrevo.R
import com.velrevo.data.models.myaccount.MenuStates
import com.velrevo.presentation.views.customViews.CustomMenuItem
import app.json.AmountFormatter
import loading.LoadingHelper

class MenuStateObserver(private val menuFragment: AccountMenuFragment) : Observer<MenuStates?> {
    override fun onChanged(t: MenuStates?) {
        t?.let {
            when (it) {
                is MenuStates.UserSuccess -> {
                    menuFragment.bindUser()
                }
                is MenuStates.CreditSuccess -> {
                    // The available amount is formatted by AmountFormatter and placed into the
                    // credits string resource on the cvCredits item.
                    val amount = it.available
                    (menuFragment.getCachedView(R.id.cvCredits) as CustomMenuItem).setText(
                        menuFragment.getString(R.string.description_credits_value, AmountFormatter.format(amount))
                    )
                }
                is MenuStates.Logout -> {
                    LoadingHelper.hideLoading(menuFragment)
                    // Posting LoggedOut hands navigation to whoever observes userLiveData.
                    menuFragment.viewModel.userLiveData.value = Variant.LoggedOut
                }
                is MenuStates.ErrorServiceResource -> {
                    LoadingHelper.hideLoading(menuFragment)
                    // The state carries a string resource id, which is resolved through the
                    // fragment.
                    Toast.makeText(menuFragment.context, menuFragment.getString(it.resource), Toast.LENGTH_LONG).show()
                }
                is MenuStates.UserNotFound -> {
                    LoadingHelper.hideLoading(menuFragment)
                    val dialog = DeletedAccountWarningDialog.newInstance()
                    // With the dialog not cancelable, back presses and outside touches cannot
                    // dismiss the deleted-account warning.
                    dialog.isCancelable = false
                    dialog.show(menuFragment.childFragmentManager, DeletedAccountWarningDialog.TAG)
                }
            }
        }
    }
}
