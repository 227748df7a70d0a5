/*
 * Shows addresses in a RecyclerView, one inflated item_my_address row per entry with its label and
 * address text. Each bind attaches a new AddressDeleteClickListener holding that row's address, so
 * a delete tap sets selectedAddressSource and observers of the read-only selectedAddress learn
 * which address was chosen.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.domain.models.addresses.Address
import kotlinx.android.synthetic.main.item_my_address.view.imvDeleteAddress
import kotlinx.android.synthetic.main.item_my_address.view.txtAddressValue
import kotlinx.android.synthetic.main.item_my_address.view.txvNameAddress

class AddressListAdapter : RecyclerView.Adapter<AddressListAdapter.AddressViewHolder>() {

    val selectedAddressSource = MutableLiveData<Address>()
    val selectedAddress: LiveData<Address> = selectedAddressSource

    /**
     * Assigning a new list does not notify the adapter by itself; callers must also call a notify
     * method for rows to refresh.
     */
    var addresses = listOf<Address>()

    override fun getItemCount() = addresses.size

    class AddressViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        val address = addresses[position]

        holder.apply {
            view.txvNameAddress.text = address.label
            view.txtAddressValue.text = address.address
            // The listener is replaced on every bind, so a recycled row always reports the address
            // it currently shows.
            view.imvDeleteAddress.setOnClickListener(
                    AddressDeleteClickListener(this@AddressListAdapter, address))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): AddressViewHolder {
        return AddressViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_my_address,
                    parent,
                    false
                )
        )
    }
}
