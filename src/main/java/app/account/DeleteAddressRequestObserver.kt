/*
 * Asks the user to confirm removing an address pushed by MyAddressActivity, and on confirmation
 * requests the deletion through the activity's view model.
 */
package app.account

import android.content.DialogInterface
import android.widget.Toast
import androidx.lifecycle.Observer
import app.ui.widgets.showAlertMessage
import com.velrevo.R
import com.velrevo.domain.models.addresses.Address
import com.velrevo.presentation.views.activities.myAccount.MyAddressActivity
import loading.hideLoading

class DeleteAddressRequestObserver(private val activity: MyAddressActivity) : Observer<Address> {

    override fun onChanged(address: Address) {
        try {
            activity.showAlertMessage(
                message = activity.getString(R.string.warning_delete_address, address.address),
                buttonTextRes = R.string.btn_yes_remove,
                secondButtonTextRes = R.string.btn_cancel,
                callback = { which ->
                    when (which) {
                        // Deletion is keyed by address.id; the address text only fills the warning
                        // string.
                        DialogInterface.BUTTON_POSITIVE -> activity.viewModel.deleteAddress(addressId = address.id)

                        // Cancel leaves the data unchanged and redraws the whole list through the
                        // adapter.
                        DialogInterface.BUTTON_NEGATIVE -> activity.addressAdapter.notifyDataSetChanged()
                    }
                }
            )
        } catch (e: Exception) {
            // Any exception while building the alert is shown as a toast with its message, which
            // reads "null" when there is none. The loading indicator is then hidden.
            e.printStackTrace()

            Toast.makeText(activity, e.message.toString(), Toast.LENGTH_LONG).show()

            activity.hideLoading()
        }
    }

}
