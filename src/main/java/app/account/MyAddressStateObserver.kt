/*
 * Maps each address-list state onto MyAddressActivity. Every branch except Loading first hides the
 * loading indicator, then shows a toast, shows the list, or resets the view model.
 */
package app.account

import android.widget.Toast
import androidx.lifecycle.Observer
import app.state.MyAddressState as AddressesState
import com.velrevo.presentation.views.activities.myAccount.MyAddressActivity
import loading.hideLoading
import loading.showLoading

class MyAddressStateObserver(private val activity: MyAddressActivity) : Observer<AddressesState> {

    override fun onChanged(state: AddressesState) = when (state) {
        is AddressesState.Loading -> activity.showLoading()

        is AddressesState.Error -> {
            activity.hideLoading()
            // Error carries ready-made text, while ErrorResource below carries a string id that is
            // resolved with getString.
            Toast.makeText(activity, state.message, Toast.LENGTH_LONG).show()
        }

        is AddressesState.ErrorResource -> {
            activity.hideLoading()
            Toast.makeText(activity, activity.getString(state.resource), Toast.LENGTH_LONG).show()
        }

        is AddressesState.Success -> {
            activity.hideLoading()
            activity.showAddresses(state.addresses)
        }

        is AddressesState.Idle -> {
            activity.hideLoading()
            // Idle asks the view model to clear and shows nothing itself.
            activity.viewModel.clear()
        }

        is AddressesState.Empty -> {
            activity.hideLoading()
            // Empty passes null to showAddresses rather than an empty list.
            activity.showAddresses(null)
        }
    }

}
