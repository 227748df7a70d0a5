/*
 * On a delete-icon click, puts the bound address into the adapter's selectedAddressSource for
 * observers of selectedAddress.
 */
package adapters

import android.view.View
import com.velrevo.domain.models.addresses.Address

class AddressDeleteClickListener(
    private val adapter: AddressListAdapter,
    private val address: Address
) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.selectedAddressSource.value = address
    }
}
