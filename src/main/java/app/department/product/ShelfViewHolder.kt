/*
 * Shows a shelf heading: bind sets the title text for ShelfTitle items and leaves the view
 * unchanged for any other item.
 */
package app.department.product

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import valvitec.ShelfItem
import com.velrevo.R

class ShelfViewHolder(
    private val view: View
) : RecyclerView.ViewHolder(view), ItemBinder {

    override fun bind(data: ShelfItem) {
        if (data is ShelfItem.ShelfTitle) {
            view.findViewById<AppCompatTextView>(R.id.tvNameShelve)!!.text = data.name
        }
    }
}
