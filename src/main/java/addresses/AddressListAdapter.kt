/*
 * Shows addresses as rows, marks the one whose id equals selectedAddressId, and sends taps to
 * onAddressClick. Each bind makes one throttled click subscription. The holder keeps it so the
 * next bind can drop it, and a shared composite keeps all of them so detaching disposes every one.
 */
package addresses

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util2.clicksFlow
import com.velrevo.R
import com.velrevo.domain.models.addresses.Address
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.item_address.view.*

class AddressListAdapter(
    private val selectedAddressId: Long,
    private val onAddressClick: ((Address) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class AddressViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {
        /**
         * The subscription of the holder's current binding, kept so a rebind of this recycled
         * holder can remove it.
         */
        var clickDisposable: Disposable? = null
    }

    private val disposableHolder: CompositeDisposable by lazy { CompositeDisposable() }

    var addresses: List<Address> = listOf()

    override fun getItemCount(): Int = addresses.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val address = addresses[position]

        with(viewHolder.itemView) {
            txvNameAddress.text =
                if (address.label.isEmpty()) context.getString(R.string.general_current_address) else address.label
            txtAddressValue.text = address.address
            // GONE is set as well as VISIBLE on every bind, so a recycled row never keeps a check
            // mark from another address.
            imvCheck.visibility = if (address.id == selectedAddressId) View.VISIBLE else View.GONE
        }

        // The cast holds because onCreateViewHolder only creates AddressViewHolder.
        val holder = viewHolder as AddressViewHolder
        // Removing from the composite also disposes the old subscription, so a recycled row stops
        // reporting the address it showed before.
        holder.clickDisposable?.let { disposableHolder.remove(it) }
        // throttleFirst passes the first tap and drops taps for the next 500 ms. For example, taps
        // at 0, 200 and 600 ms give two callbacks.
        val clickDisposable =
            viewHolder.itemView.clicksFlow()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .doOnNext { onAddressClick?.invoke(address) }
                .doOnError { it.printStackTrace() }
                .subscribe()
        holder.clickDisposable = clickDisposable
        disposableHolder.add(clickDisposable)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context).inflate(R.layout.item_address,
            parent,
            false)
        return AddressViewHolder(inflater)

    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // clear disposes every stored subscription but leaves the composite usable if the adapter
        // is attached again.
        disposableHolder.clear()
    }
}
