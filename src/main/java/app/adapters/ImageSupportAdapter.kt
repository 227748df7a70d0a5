/*
 * Displays support images in a RecyclerView, loading each item's path into its row's image view. A
 * tap on a row's close button is reported through ImageRemovedListener with the item's id and
 * current row position. The adapter never changes its own read-only list, so the listener's owner
 * must handle any removal.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.credits.AppUtils
import com.velrevo.R
import com.velrevo.presentation.models.ImageSupportModel
import kotlinx.android.synthetic.main.item_image_support.view.*

class ImageSupportAdapter(
    private val data: List<ImageSupportModel>,
    private val listener: ImageRemovedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = with(holder.itemView) {
        (holder as ImageViewHolder).let {
            val item = data[position]

            AppUtils.loadImage(imvImageSupport, imageUrl = item.path)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ImageViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.item_image_support, parent, false))

    interface ImageRemovedListener {
        fun onImageRemoved(id: Int, index: Int)
    }

    inner class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            itemView.imvCloseSupport.setOnClickListener {
                // adapterPosition is read when the tap happens, so both the looked-up item and the
                // reported index match the row's current place.
                listener.onImageRemoved(data[adapterPosition].id, adapterPosition)
            }
        }
    }
}
