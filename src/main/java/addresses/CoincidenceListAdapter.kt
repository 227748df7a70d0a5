/*
 * Shows address matches as rows and reports row taps through onCoincidenceClick. When an address
 * contains the string R.string.general_south, that string is shown in bold blue. Items are added
 * from outside through getCoincidences, which hands out the adapter's own mutable list, not a
 * copy.
 */
package addresses

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.inflate
import extensions.setHtmlText as setTextHtml
import com.velrevo.R
import com.velrevo.presentation.models.AddressCoincidence
import java.util.Locale
import kotlinx.android.synthetic.main.item_address_map.view.*

class CoincidenceListAdapter : RecyclerView.Adapter<CoincidenceListAdapter.CoincidenceViewHolder>() {

    private val coincidences = mutableListOf<AddressCoincidence>()

    var onCoincidenceClick: ((AddressCoincidence) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoincidenceViewHolder {
        val view = parent.inflate(R.layout.item_address_map, attachToRoot = false)
        return CoincidenceViewHolder(view)
    }

    override fun onBindViewHolder(holder: CoincidenceViewHolder, position: Int) {
        val coincidence = coincidences[position]
        // Looked up on each bind from the view's context, so it follows the current locale's
        // resources.
        val searchPattern = holder.itemView.context.getString(R.string.general_south)

        // Only the pattern is lowercased, not the address. A capitalized occurrence in the address
        // therefore does not match, and the row shows plain text through the else branch.
        if (coincidence.address.contains(searchPattern.lowercase(Locale.getDefault()))) {
            val addressTokenized =
                coincidence.address.split(searchPattern.lowercase(Locale.getDefault()))

            // Only the first two parts are shown. Example: address "a p b" with pattern "P" splits
            // into ["a ", " b"], size 2, and renders as "a <b>P</b>  b".
            if (addressTokenized.size >= 2) {
                // Separate address by zones
                holder.itemView.txvAddressText.setTextHtml(
                    "${addressTokenized[0]}<b><font color='#0071ED'> $searchPattern </font></b> ${addressTokenized[1]}"
                )
            } else {
                holder.itemView.txvAddressText.setTextHtml(
                    "${addressTokenized[0]}<b><font color='#0071ED'> $searchPattern </font></b>"
                )
            }
        } else {
            holder.itemView.txvAddressText.text = coincidence.address
        }

        // Rebound on every bind so a recycled row reports its current item. The callback is read
        // at tap time, so it may be set after binding.
        holder.itemView.setOnClickListener {
            onCoincidenceClick?.invoke(coincidence)
        }
    }

    override fun getItemCount(): Int {
        return coincidences.size
    }

    fun getCoincidences() = coincidences

    inner class CoincidenceViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
