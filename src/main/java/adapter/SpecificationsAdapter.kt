/*
 * Lists product specification rows, name and description, in a RecyclerView; setDetails copies the
 * given list and redraws every row, and onBindViewHolder fills a row and stripes its background by
 * position.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.domain.models.ProductDetail.Detail
import kotlinx.android.synthetic.main.item_product_details.view.*

class SpecificationsAdapter : RecyclerView.Adapter<SpecificationsAdapter.DetailViewHolder>() {

    private val details: MutableList<Detail> = mutableListOf()

    override fun getItemCount(): Int {
        return details.size
    }

    // Clearing first means each call replaces rather than appends; an empty list leaves no rows.
    fun setDetails(data: List<Detail>) {
        details.clear()
        details.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_product_details, parent, false)
        return  DetailViewHolder(view)
    }

    override fun onBindViewHolder(holder: SpecificationsAdapter.DetailViewHolder, position: Int) {
        holder.bind(details[position])

        // Even positions (0, 2, 4) take the odd-item colour and odd ones white; setting both cases
        // stops a recycled row from keeping an old colour.
        if (position % 2 == 0) {
            holder.itemView.lnlSpecifications.setBackgroundResource(R.color.background_color_odd_item)
        } else {
            holder.itemView.lnlSpecifications.setBackgroundResource(R.color.colorWhite)
        }
    }

    inner class DetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: Detail) {
            itemView.txvName.text = item.name
            itemView.txvDescription.text = item.description
        }
    }
}
